/*
 * Room database at schema version 2 over EventEntity, exposing EventDao, with schema export off.
 */
package com.zenreno.smart.sdk.track

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [EventEntity::class], version = 2,exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
}
