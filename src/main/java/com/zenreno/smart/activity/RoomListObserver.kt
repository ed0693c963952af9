package com.zenreno.smart.activity

import androidx.lifecycle.Observer
import com.zenreno.sdk.bean.RoomBean

/** The home's rooms on a room's screen: the room's name (as it now stands on the cloud) and each device's room. */
class RoomListObserver(private val activity: RoomDetailActivity, private val adapter: RoomAdapter) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val rooms = value as List<RoomBean>? ?: return
        adapter.rooms = rooms
        adapter.notifyDataSetChanged()
        val room = rooms.firstOrNull { it.id == activity.roomId } ?: return
        if (activity.originalRoomName != room.name) {
            activity.originalRoomName = room.name.orEmpty()
            activity.binding.nameRow.tvRoomName.text = room.name
        }
        ItemClickListener.updateSaveButton(activity)
    }
}
