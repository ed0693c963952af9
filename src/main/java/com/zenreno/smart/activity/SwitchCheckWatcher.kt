package com.zenreno.smart.activity

import android.widget.CompoundButton
import com.zenreno.smart.widget.WatchableSwitch

/** The follow-the-system switch of DarkModeSettingActivity: on hides the light/dark list. */
class SwitchCheckWatcher(private val activity: DarkModeSettingActivity) : WatchableSwitch.CheckWatcher {
    override fun canChangeCheck(): Boolean = true

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.setOptionsVisible(isChecked)
        activity.refreshState()
    }
}
