/*
 * Room DAO for the AppWidgetDevice table, which records the device each home-screen widget shows;
 * all calls suspend, so they run from a coroutine.
 */
package com.zenreno.smart.appwidget.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.widget.AppWidgetInfo

@Dao
interface AppWidgetDeviceDao {

    /**
     * A row that conflicts on a key is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg appWidgetInfo: AppWidgetInfo)

    @Query("SELECT * FROM AppWidgetDevice ")
    suspend fun getAll(): List<AppWidgetInfo>

    @Query("DELETE FROM AppWidgetDevice WHERE widgetId = :widgetId")
    suspend fun deleteById(widgetId: Int)

    @Query("UPDATE AppWidgetDevice set deviceId =:deviceId, duid =:duid WHERE widgetId =:widgetId")
    suspend fun updateWidgetDevice(widgetId: Int, deviceId: String, duid: String)
}
