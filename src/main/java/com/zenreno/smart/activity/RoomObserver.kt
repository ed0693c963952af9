package com.zenreno.smart.activity

import androidx.lifecycle.Observer
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.smart.R

/**
 * The room list's data, by kind: 0 whether the rooms loaded, 1 whether their order is being saved, 2 the home's
 * rooms (shown unless the list is being edited).
 */
class RoomObserver(private val activity: RoomManagementActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value == false) activity.showMessageRes(R.string.operation_failed)
            1 -> if (value == true) activity.showLoading() else activity.hideLoading()
            2 -> {
                if (activity.DEFAULT_CODE == 0) return
                @Suppress("UNCHECKED_CAST")
                val rooms = value as List<RoomBean>?
                if (rooms.isNullOrEmpty()) activity.showEmptyState() else activity.showRooms(rooms)
            }
        }
    }
}
