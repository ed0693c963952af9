/*
 * Saves a picked dark-mode entry through the theme screen's view model.
 */
package com.zenreno.smart.refactor.ui.settings

class DarkModeSelectListener(private val activity: ThemeSettingsActivity) : `ThemeSettingsActivity$DarkModeAdapter$SelectChangeListener` {
    override fun onSelected(rawIndex: Int, roomName: String) {
        // Pick 1 looks up mode 0.
        val mode = DarkMode.modeAt(rawIndex - 1)
        activity.viewModel.saveDarkMode(mode)
    }
}
