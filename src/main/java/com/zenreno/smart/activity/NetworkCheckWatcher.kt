package com.zenreno.smart.activity

import android.widget.CompoundButton
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.widget.WatchableSwitch

/** The mobile-data switch of NetworkSettingActivity: each toggle is kept as the app's network setting. */
class NetworkCheckWatcher(val activity: NetworkSettingActivity) : WatchableSwitch.CheckWatcher {
    override fun canChangeCheck(): Boolean = true

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(AppPreferences) { activity.networkSwitch = isChecked }
    }
}
