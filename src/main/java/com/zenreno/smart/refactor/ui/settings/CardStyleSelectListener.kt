/*
 * Forwards a card-style choice's index to the theme screen's view model to be saved.
 */
package com.zenreno.smart.refactor.ui.settings

class CardStyleSelectListener(private val activity: ThemeSettingsActivity) : `ThemeSettingsActivity$CardStyleAdapter$SelectChangeListener` {
    override fun onSelected(index: Int, roomName: String) {
        activity.viewModel.saveCardMode(index)
    }
}
