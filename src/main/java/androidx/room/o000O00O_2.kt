/*
 * Implements a single one-argument function that runs one of six unrelated bodies, picked by the
 * case index fixed at construction. Depending on the case, it reads an id from a model render or
 * actor, tests for non-null, opens the app's system settings page, logs an error, or loads every
 * EventEntity row from a SQLite connection. The caller must pass an argument of the type its case
 * casts to. Any other index throws IllegalArgumentException.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zenreno.smart.react.mapv2.model.gdxmodel.IActor
import com.zenreno.smart.react.mapv2.model.gdxmodel.IModelRender
import com.zenreno.smart.sdk.bean.Statistic
import com.zenreno.smart.sdk.track.EventEntity
import com.zenreno.smart.utils.LogUtils
import kotlin.reflect.KTypeProjection

/**
 * Runs one of several small function bodies, chosen by [caseIndex].
 */
public class o000O00O_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * The first argument is discarded, and only the case index is kept.
     */
    constructor(o: Any?, caseIndex: Int) : this(caseIndex)

    /**
     * Each case casts p0 to its own type, so a mismatched argument throws ClassCastException.
     * Side-effect cases return Unit.
     */
    override fun invoke(p0: Any?): Any? = when (caseIndex) {
        4 -> {
            val o = p0 as IModelRender
            o.modelInstance.id
        }
        5 -> {
            val o = p0 as IActor
            o.type.id
        }
        6 -> {
            val o = p0
            // Returns Boolean true for any non-null argument, whatever its type.
            o != null
        }
        25 -> {
            val o = p0 as Context
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.addCategory("android.intent.category.DEFAULT")
            // Builds a package: URI from the context's own package name, so the details page shown
            // belongs to this app.
            val uri: Uri = Uri.parse("package:" + o.getPackageName())
            intent.setData(uri)
            o.startActivity(intent)
            Unit
        }
        26 -> {
            val o = p0 as Throwable
            // Logs the throwable under the "APPHandler" tag and swallows it.
            LogUtils.error("APPHandler", o)
            Unit
        }
        28 -> {
            val o = p0 as SQLiteConnection
            // Ordering by session, user and device fields places rows that share them next to each
            // other in the result.
            val _sql: String = "select * from EventEntity order by sid,uid,platform,netType,appVersion,deviceInfo,deviceOSVersion"
            val _stmt: SQLiteStatement = o.prepare(_sql)
            try {
                // Indices are looked up once before stepping, and a missing column throws before
                // any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfSid: Int = getColumnIndexOrThrow(_stmt, "sid")
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfPlatform: Int = getColumnIndexOrThrow(_stmt, "platform")
                val _columnIndexOfNetType: Int = getColumnIndexOrThrow(_stmt, "netType")
                val _columnIndexOfAppVersion: Int = getColumnIndexOrThrow(_stmt, "appVersion")
                val _columnIndexOfDeviceInfo: Int = getColumnIndexOrThrow(_stmt, "deviceInfo")
                val _columnIndexOfDeviceOSVersion: Int = getColumnIndexOrThrow(_stmt, "deviceOSVersion")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
                val _result: MutableList<EventEntity> = ArrayList()
                // step() returns false after the last row, so an empty table yields an empty list.
                while (_stmt.step()) {
                    val _item = EventEntity()
                    _item.id = _stmt.getText(_columnIndexOfId)
                    _item.sid = _stmt.getText(_columnIndexOfSid)
                    _item.uid = _stmt.getText(_columnIndexOfUid)
                    // Platform and network type are stored as integers, narrowed to Int and mapped
                    // back through forNumber.
                    _item.platform = Statistic.Platform.forNumber(_stmt.getLong(_columnIndexOfPlatform).toInt())
                    _item.netType = Statistic.NetType.forNumber(_stmt.getLong(_columnIndexOfNetType).toInt())
                    _item.appVersion = _stmt.getText(_columnIndexOfAppVersion)
                    _item.deviceInfo = _stmt.getText(_columnIndexOfDeviceInfo)
                    _item.deviceOsVersion = _stmt.getText(_columnIndexOfDeviceOSVersion)
                    _item.type = _stmt.getText(_columnIndexOfType)
                    // Content is kept as raw bytes.
                    _item.content = _stmt.getBlob(_columnIndexOfContent)
                    _item.region = _stmt.getText(_columnIndexOfRegion)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closes the statement even when a lookup or read throws.
                _stmt.close()
            }
        }
        else -> throw IllegalArgumentException("Unknown case $caseIndex")
    }
}
