/*
 * Room DAO that inserts or deletes several EventEntity rows per call and reads the whole table
 * unfiltered.
 */
package com.zenreno.smart.sdk.track

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface EventDao {
    @Insert
    fun insert(vararg events: EventEntity)

    @Query("SELECT * FROM EventEntity")
    fun getAll(): List<EventEntity>

    @Delete
    fun delete(vararg events: EventEntity)
}
