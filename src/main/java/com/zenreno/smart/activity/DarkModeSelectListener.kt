package com.zenreno.smart.activity

/** A row picked in the dark-mode list: the save button follows whether the choice differs from the stored one. */
class DarkModeSelectListener(private val activity: DarkModeSettingActivity) : DarkModeAdapter.SelectChangeListener {
    override fun onModeSelected(item: String) = activity.refreshState()
}
