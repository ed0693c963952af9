/*
 * Stores TrackEvent records on disk in a Room database, read and emptied through its trackEvent
 * DAO, which getDb opens on first use.
 */
package com.zenreno.smart.sdk.track

import androidx.room.Room
import com.zenreno.smart.sdk.track.inter.IDiskCache
import common.EventBusHolder
import entity.TrackEvent

class DataBaseCache : IDiskCache<TrackEvent> {

    /**
     * EventBusHolder.context must be set before first use; a schema change wipes the stored events
     * rather than migrating them.
     */
    private val db: Lazy<AppDatabase> = lazy {
        Room.databaseBuilder(EventBusHolder.context,
            AppDatabase::class.java,
            "zenreno"
        ).allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }

    fun getDb(): AppDatabase {
        return db.value
    }

    override fun add(list: List<TrackEvent>) {
        getDb().trackEvent().add(*list.toTypedArray())
    }

    override fun getAll(): List<TrackEvent> {
        return getDb().trackEvent().getAll()?: ArrayList()
    }

    override fun clear() {
        getDb().trackEvent().deleteAll()
    }


}
