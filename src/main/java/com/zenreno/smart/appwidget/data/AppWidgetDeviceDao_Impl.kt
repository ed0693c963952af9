package com.zenreno.smart.appwidget.data

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.widget.AppWidgetInfo

/**
 * Room DAO over the AppWidgetDevice table (id, widgetId unique, userId, deviceId, widgetType).
 * The table has no duid column, so updateWidgetDevice stores the device id only.
 */
public class AppWidgetDeviceDao_Impl(private val __db: RoomDatabase) : AppWidgetDeviceDao {

    override suspend fun insertAll(vararg appWidgetInfo: AppWidgetInfo) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare(
                "INSERT OR REPLACE INTO `AppWidgetDevice` (`widgetId`,`userId`,`deviceId`,`widgetType`) VALUES (?,?,?,?)"
            ).use { _stmt ->
                for (info in appWidgetInfo) {
                    _stmt.bindLong(1, info.widgetId.toLong())
                    val userId = info.userId
                    if (userId == null) _stmt.bindNull(2) else _stmt.bindText(2, userId)
                    val deviceId = info.deviceId
                    if (deviceId == null) _stmt.bindNull(3) else _stmt.bindText(3, deviceId)
                    _stmt.bindLong(4, 0L)
                    _stmt.step()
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
                val _result = mutableListOf<AppWidgetInfo>()
                while (_stmt.step()) {
                    _result.add(AppWidgetInfo().apply {
                        widgetId = _stmt.getLong(widgetIdIndex).toInt()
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
                _stmt.step()
            }
        }
    }

    override suspend fun updateWidgetDevice(widgetId: Int, deviceId: String, duid: String) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("UPDATE AppWidgetDevice SET deviceId = ? WHERE widgetId = ?").use { _stmt ->
                _stmt.bindText(1, deviceId)
                _stmt.bindLong(2, widgetId.toLong())
                _stmt.step()
            }
        }
    }
}
