package com.zenreno.smart.activity

import android.widget.CompoundButton
import com.zenreno.smart.widget.WatchableSwitch

/** A switch's change handed to [block] (button and new state), as the older notification screens watch their switches. */
fun WatchableSwitch.setCheckWatcher(block: (CompoundButton, Boolean) -> Unit) = setCheckWatcher(object : WatchableSwitch.CheckWatcher {
    override fun canChangeCheck(): Boolean = true

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = block(buttonView, isChecked)
})
