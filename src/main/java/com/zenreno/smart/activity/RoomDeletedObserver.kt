package com.zenreno.smart.activity

import androidx.lifecycle.Observer
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.smart.sdk.DeviceSummary

/**
 * A room's screen, by kind: 0 the home's devices, those in the room checked; 1 the home's rooms, the screen closing
 * once its room is no longer among them.
 */
class RoomDeletedObserver(private val activity: RoomDetailActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val devices = value as List<DeviceSummary>? ?: return
                activity.datas.clear()
                activity.datas.addAll(devices)
                val list = activity.binding.listView
                (list.adapter as RoomAdapter).notifyDataSetChanged()
                devices.forEachIndexed { index, device -> list.setItemChecked(index, device.roomId == activity.roomId) }
                ItemClickListener.updateSaveButton(activity)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val rooms = value as List<RoomBean>? ?: return
                if (rooms.none { it.id == activity.roomId }) activity.onRoomDeleted()
            }
        }
    }
}
