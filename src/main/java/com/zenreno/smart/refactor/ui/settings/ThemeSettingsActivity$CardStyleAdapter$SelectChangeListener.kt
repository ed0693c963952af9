/*
 * Callback that reports the position and label of the chosen card style.
 */
package com.zenreno.smart.refactor.ui.settings

/**
 * 卡片样式列表选择切换监听
 *
 **/
interface `ThemeSettingsActivity$CardStyleAdapter$SelectChangeListener` {

    fun onSelected(position: Int, value: String)

}
