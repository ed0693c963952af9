package com.zenreno.smart.refactor.ui.settings

import com.zenreno.smart.refactor.extensions.StringResource

/** Asks the settings page to show a short message. */
class ShowToastEvent(val message: StringResource) : SettingsViewModel.UiEvent
