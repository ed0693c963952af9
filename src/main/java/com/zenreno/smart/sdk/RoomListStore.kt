package com.zenreno.smart.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The home's room list held in a LiveData. Writes are posted, so they may come from any thread,
 * and a read right after a write can still see the previous list.
 */
class RoomListStore(private val data: MutableLiveData<List<*>?>) {
    fun getValue(): List<*>? = data.value

    fun updateValue(value: Any?) = data.postValue(value as List<*>?)

    fun getRooms(): List<*>? = data.value

    fun setRooms(rooms: List<*>?) = data.postValue(rooms)

    /** The room list to observe (the room screens). */
    val live: LiveData<List<*>?> get() = data
}
