/*
 * Keeps one process-wide Room database for widget rows, built on the first invoke call and reused
 * after that.
 */
package com.zenreno.smart.appwidget.data

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import app.widget.AppWidgetInfo

@Database(entities = [AppWidgetInfo::class], version = 2, exportSchema = false)
abstract class DeviceWidgetDataBase : RoomDatabase() {

    abstract fun appWidgetDeviceDao(): AppWidgetDeviceDao

    companion object {
        // volatile 让 instance 的值在多线程下保持一致
        @Volatile var instance: DeviceWidgetDataBase? = null


        /**
         * The second null check inside the lock stops two threads that both missed the first check
         * from building two databases.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(this) {
            instance ?: INSTANCE(context).also { instance = it }
        }


        /**
         * Using the application context keeps the database from holding on to an Activity.
         */
        private fun INSTANCE(context: Context) = androidx.room.Room.databaseBuilder(context.applicationContext,
                DeviceWidgetDataBase::class.java, "DeviceWidgetDataBase.db")
                .fallbackToDestructiveMigration()
                .build()
    }
}
