package com.zenreno.smart.activity

import android.view.View
import com.zenreno.smart.R

/** A row picked in the language list: the confirm icon is enabled only while it differs from the saved language. */
class LanguageSelectListener(private val activity: LanguageSettingActivity) : LanguageAdapterSelectChangeListener {
    override fun onLanguageSelected(position: Int, name: String) {
        val changed = position != activity.selectedIndex
        activity.findViewById<View>(R.id.iv_menu).apply {
            isEnabled = changed
            alpha = if (changed) 1.0f else 0.3f
        }
    }
}
