package com.zenreno.smart.refactor.ui.settings

import com.zenreno.smart.refactor.ui.FlagHolder

/**
 * The theme settings: the dark-mode choice and the home cards' style as stored (-1 until read), and whether a
 * choice was saved, after which leaving the screen opens the home screen again to apply it.
 */
data class ThemeSettingsState(
    val darkMode: Int,
    val cardMode: Int,
    val loading: Boolean,
    val saved: Boolean,
) : FlagHolder(loading) {
    val cardStyle: Int get() = cardMode
    val isReady: Boolean get() = saved
}

typealias ThemeSettingsUiState = ThemeSettingsState
