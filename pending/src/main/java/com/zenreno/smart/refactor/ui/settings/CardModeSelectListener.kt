/*
 * Passes a card style selection from the theme settings adapter to the activity's view model for
 * saving.
 */
package com.zenreno.smart.refactor.ui.settings

class CardModeSelectListener(private val activity: ThemeSettingsActivity) : ThemeSettingsActivity.CardStyleAdapter.SelectChangeListener {
    override fun onSelectChanged(mode: Int, roomName: String) {
        // Only the mode is saved; roomName goes unused.
        activity.viewModel.saveCardMode(mode)
    }
}
