/*
 * Stores which device each home-screen widget shows, using Room's suspending connection API:
 * writes run in a transaction and getAll runs read-only. An AppWidgetInfo carries the row's
 * widgetId in spanX and its widgetType in spanY. insertAll and getAll map these in both
 * directions, so a change on one side must be matched on the other.
 */
package com.zenreno.smart.appwidget.data

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.widget.AppWidgetInfo
import app.widget.UpdateAppWidgetDeviceAction

/**
 * Room DAO over the AppWidgetDevice table (id, widgetId unique, userId, deviceId, widgetType).
 * AppWidgetInfo holds the widget id in spanX and the widget type in spanY, as DeviceAppWidgetManager
 * reads them; userId holds the device's duid and deviceId the user's rruid.
 */
public class AppWidgetDeviceDao_Impl(private val __db: RoomDatabase) : AppWidgetDeviceDao {

    /**
     * Inserting a widgetId that already has a row replaces that row instead of failing.
     */
    override suspend fun insertAll(vararg appWidgetInfo: AppWidgetInfo) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare(
                "INSERT OR REPLACE INTO `AppWidgetDevice` (`widgetId`,`userId`,`deviceId`,`widgetType`) VALUES (?,?,?,?)"
            ).use { _stmt ->
                for (info in appWidgetInfo) {
                    _stmt.bindLong(1, info.spanX.toLong())
                    val userId = info.userId
                    if (userId == null) _stmt.bindNull(2) else _stmt.bindText(2, userId)
                    val deviceId = info.deviceId
                    if (deviceId == null) _stmt.bindNull(3) else _stmt.bindText(3, deviceId)
                    _stmt.bindLong(4, info.spanY.toLong())
                    _stmt.step()
                    // reset lets the single prepared statement be bound again for the next widget.
                    // An empty vararg inserts nothing.
                    _stmt.reset()
                }
            }
        }
    }

    override suspend fun getAll(): List<AppWidgetInfo> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT * FROM AppWidgetDevice").use { _stmt ->
                val widgetIdIndex = getColumnIndexOrThrow(_stmt, "widgetId")
                val userIdIndex = getColumnIndexOrThrow(_stmt, "userId")
                val deviceIdIndex = getColumnIndexOrThrow(_stmt, "deviceId")
                val widgetTypeIndex = getColumnIndexOrThrow(_stmt, "widgetType")
                val _result = mutableListOf<AppWidgetInfo>()
                while (_stmt.step()) {
                    _result.add(AppWidgetInfo().apply {
                        // Values come back as 64-bit and are narrowed to Int, matching the toLong
                        // widening on insert.
                        spanX = _stmt.getLong(widgetIdIndex).toInt()
                        spanY = _stmt.getLong(widgetTypeIndex).toInt()
                        userId = if (_stmt.isNull(userIdIndex)) null else _stmt.getText(userIdIndex)
                        deviceId = if (_stmt.isNull(deviceIdIndex)) null else _stmt.getText(deviceIdIndex)
                    })
                }
                _result
            }
        }

    override suspend fun deleteById(widgetId: Int) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM AppWidgetDevice WHERE widgetId = ?").use { _stmt ->
                _stmt.bindLong(1, widgetId.toLong())
                // A widgetId with no row deletes nothing and raises no error.
                _stmt.step()
            }
        }
    }

    // The caller passes the device's duid as deviceId and the user's rruid as duid.
    override suspend fun updateWidgetDevice(widgetId: Int, deviceId: String, duid: String) {
        // The action receives duid first and deviceId second, the reverse of this method's
        // parameter order, and runs inside the write transaction.
        performSuspending(__db, false, true, UpdateAppWidgetDeviceAction(duid, deviceId, widgetId)::invoke)
    }
}
