package com.zenreno.smart.activity

import android.widget.CompoundButton
import com.zenreno.smart.utils.AppPreferences

/** The crash-log switch of UserExpImproveActivity (kind 1, its only use): saves the choice and marks the screen changed. */
class CrashToggleListener(private val activity: UserExpImproveActivity, kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppPreferences.setImportantBoolean(activity, "crashlitycs", isChecked)
        activity.settingsChanged = true
    }
}
