package com.zenreno.smart.activity

import android.content.Intent
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.smart.adapter.RoomAdapter

/** The room list's rows: a tap opens the room, a long press starts editing (mode 0), delete removes the room. */
class RoomEditListener(private val activity: RoomManagementActivity) : RoomAdapter.RoomListener {
    override fun onRoomClick(room: RoomBean) {
        activity.startActivity(Intent(activity, RoomDetailActivity::class.java).putExtra("room_id", room.id))
    }

    override fun onRoomLongClick(room: RoomBean) {
        activity.onRoomFailed(0)
    }

    override fun onRoomDelete(room: RoomBean) {
        activity.presenter.removeRoom(room.id)
    }
}
