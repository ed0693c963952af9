package androidx.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zenreno.smart.react.mapv2.model.gdxmodel.IActor
import com.zenreno.smart.react.mapv2.model.gdxmodel.IModelRender
import com.zenreno.smart.refactor.data.models.DiscoverMallSession
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceTurboModule
import com.zenreno.smart.refactor.usecase.MarketingCandidateEval
import com.zenreno.smart.sdk.bean.Statistic
import com.zenreno.smart.sdk.track.EventEntity
import com.zenreno.smart.utils.LogUtils
import descriptors.SchemaBuilder
import java.util.concurrent.atomic.AtomicBoolean
import jsonconfig.ConfigurationBuilder
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import primitives.DoubleElementKind
import primitives.StringSerializer

/**
 * Runs one of several small function bodies, chosen by [caseIndex].
 */
public class o000O00O_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * The first argument is ignored; only caseIndex decides the behaviour.
     */
    constructor(o: Any?, caseIndex: Int) : this(caseIndex)

    /**
     * Any index other than 0 to 28 falls through to the KTypeProjection branch, and an argument of
     * the wrong type for its branch throws ClassCastException.
     */
    override fun invoke(p0: Any?): Any? = when (caseIndex) {
        0 -> {
            val _tmp = p0 as SQLiteStatement
            _tmp.step()
        }
        1 -> {
            val _tmp = p0 as SQLiteStatement
            buildSet {
        // step() returns false once the rows run out, so an empty result gives an empty set;
        // buildSet keeps one copy of each repeated value.
        while (_tmp.step()) {
          val _tmpItem: Int
          // Column 0 is read as a Long and truncated to Int, so values outside the Int range wrap.
          _tmpItem = _tmp.getLong(0).toInt()
          add(_tmpItem)
        }
      }
        }
        2 -> {
            val o = p0 as ConfigurationBuilder
            o.encodeDefaults = true
            o.ignoreUnknownKeys = true
            o.isLenient = false
            o.allowStructuredMapKeys = true
            o.prettyPrint = false
            o.useArrayPolymorphism = true
            Unit
        }
        3 -> {
            val o = p0 as SchemaBuilder
            o.addElement("StringElement", StringSerializer.kind, emptyList(), false)
            o.addElement("DoubleElement", DoubleElementKind.kind, emptyList(), false)
            Unit
        }
        4 -> {
            val o = p0 as IModelRender
            o.modelInstance.value
        }
        5 -> {
            val o = p0 as IActor
            o.type.value
        }
        6 -> {
            val o = p0
            // Returns true for every non-null argument.
            o != null
        }
        7 -> {
            // For a Byte, %x adds 256 to negative values, so -1 gives "ff" and 10 gives "0a"; the
            // output is always two characters.
            val o = p0 as Byte
            "%02x".format(o)
        }
        8 -> {
            val o = p0 as Int
            o.toString()
        }
        9 -> {
            val o = p0 as Int
            o.toString()
        }
        10 -> {
            val o = p0 as ConfigurationBuilder
            o.encodeDefaults = true
            Unit
        }
        11 -> {
            val o = p0 as SQLiteConnection
            val _sql: String = "delete from rr_product"
            val _stmt: SQLiteStatement = o.prepare(_sql)
            // The finally block closes the statement even when step() throws.
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        12 -> {
            val o = p0 as SQLiteConnection
            val _sql: String = "delete from rr_category"
            val _stmt: SQLiteStatement = o.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        13 -> {
            val o = p0 as Byte
            "%02x".format(o)
        }
        14 -> {
            p0 as View
            Unit
        }
        15 -> {
            p0 as View
            Unit
        }
        16 -> {
            // A marketing id of 7 with reason code R gives "7:R".
            val o = p0 as MarketingCandidateEval
            "${o.marketing.id}:${o.reasonCode}"
        }
        17 -> {
            // The parts are joined with "|" as id, type, then displayOrder.
            val o = p0 as DiscoverMallSession
            "${o.id}|${o.type}|${o.displayOrder}"
        }
        18 -> {
            // The input string is only checked by the cast; every call returns a new AtomicBoolean
            // set to false.
            p0 as String
            AtomicBoolean(
    false
  )
        }
        19 -> {
            val _tmp = p0 as Int
            RROmniDeviceTurboModule.blueRemoteRssi2(_tmp)
        }
        20 -> {
            val _tmp = p0 as Boolean
            RROmniDeviceTurboModule.getAppMqttBrokerConnectStatus2(_tmp)
        }
        21 -> {
            val _tmp = p0 as Boolean
            RROmniDeviceTurboModule.lanIsConnected2(_tmp)
        }
        22 -> {
            val _tmp = p0 as Boolean
            RROmniDeviceTurboModule.blueIsConnected2(_tmp)
        }
        23 -> {
            val _tmp = p0 as Boolean
            RROmniDeviceTurboModule.startBlueRssi2(_tmp)
        }
        24 -> {
            val _tmp = p0 as Boolean
            RROmniDeviceTurboModule.mqttIsConnected2(_tmp)
        }
        25 -> {
            val o = p0 as Context
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.addCategory("android.intent.category.DEFAULT")
            val uri: Uri = Uri.parse("package:" + o.getPackageName())
            intent.setData(uri)
            o.startActivity(intent)
            Unit
        }
        26 -> {
            val o = p0 as Throwable
            LogUtils.error("APPHandler", o)
            Unit
        }
        27 -> {
            p0 as Activity
            Unit
        }
        28 -> {
            val o = p0 as SQLiteConnection
            // The ordering puts events that share the same sid, uid, platform and other fields
            // next to each other.
            val _sql: String = "select * from EventEntity order by sid,uid,platform,netType,appVersion,deviceInfo,deviceOSVersion"
            val _stmt: SQLiteStatement = o.prepare(_sql)
            try {
                // Every column is looked up before any row is read, so a missing column throws
                // before any rows are built.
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
                while (_stmt.step()) {
                    val _item = EventEntity()
                    _item.id = _stmt.getText(_columnIndexOfId)
                    _item.sid = _stmt.getText(_columnIndexOfSid)
                    _item.uid = _stmt.getText(_columnIndexOfUid)
                    // Platform and netType are stored as integers and converted back through
                    // forNumber.
                    _item.platform = Statistic.Platform.forNumber(_stmt.getLong(_columnIndexOfPlatform).toInt())
                    _item.netType = Statistic.NetType.forNumber(_stmt.getLong(_columnIndexOfNetType).toInt())
                    _item.appVersion = _stmt.getText(_columnIndexOfAppVersion)
                    _item.deviceInfo = _stmt.getText(_columnIndexOfDeviceInfo)
                    _item.deviceOSVersion = _stmt.getText(_columnIndexOfDeviceOSVersion)
                    _item.type = _stmt.getText(_columnIndexOfType)
                    _item.content = _stmt.getBlob(_columnIndexOfContent)
                    _item.region = _stmt.getText(_columnIndexOfRegion)
                    _result.add(_item)
                }
                // The list is returned only after the finally block has closed the statement.
                _result
            } finally {
                _stmt.close()
            }
        }

        else -> {
            val o = p0 as KTypeProjection
            val string: kotlin.String?
            val variance: KVariance? = o.variance
            // A null variance marks a star projection, which renders as "*" without looking at the
            // type.
            if (variance == null) {
                string = "*"
            } else {
                val type: KType? = o.type
                // This type class is rendered through its own method; any other KType falls back
                // to toString().
                val typeReference: kotlin.jvm.internal.Oooo0_2? = type as? kotlin.jvm.internal.Oooo0_2
                val it: kotlin.String? = if (typeReference != null) {
                    typeReference.OooO00o(true)
                } else {
                    o.type.toString()
                }
                // INVARIANT adds no prefix, so an OUT projection of type T renders as "out T" and
                // an invariant one as just "T".
                string = when (variance) {
                    KVariance.INVARIANT -> it
                    KVariance.IN -> "in $it"
                    KVariance.OUT -> "out $it"
                }
            }
            string
        }
    }
}
