package com.zenreno.smart.activity

import android.view.View
import android.widget.AdapterView

/** A device checked or unchecked on a room's screen: saving is offered while something differs from the room. */
class ItemClickListener(private val activity: RoomDetailActivity, private val kind: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        updateSaveButton(activity)
    }

    companion object {
        fun updateSaveButton(activity: RoomDetailActivity) {
            val changed = activity.hasChanges()
            activity.binding.menuBar.ivMenu.isEnabled = changed
            activity.binding.menuBar.ivMenu.alpha = if (changed) 1f else 0.3f
        }
    }
}
