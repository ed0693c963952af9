/*
 * Callback that reports the position and label of the chosen dark mode.
 */
package com.zenreno.smart.refactor.ui.settings

/**
 * 暗黑模式列表选择切换监听
 *
 **/
interface `ThemeSettingsActivity$DarkModeAdapter$SelectChangeListener` {

    fun onSelected(position: Int, value: String)

}
