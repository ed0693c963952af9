/*
 * Clickable text span that passes a tap on its text to one of the dialog's check boxes, and draws
 * that text in the theme's primary color without an underline.
 */
package com.zenreno.smart.theme.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.utils.ThemeColors
import dialogbinding.DialogViews

class CheckBoxLinkSpan(
    val views: DialogViews,
    val checkIndex: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // An index of 0 clicks checkBox1, and every other value, including 1, clicks checkBox2, so
        // the tap toggles that box and runs its listeners.
        when (checkIndex) {
            0 -> views.checkBox1.performClick()

            else -> {
                views.checkBox2.performClick()
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (checkIndex) {
            0 -> {
                ds.color = ThemeColors.resolveColor(views, R.attr.rrThemeColorPrimary)
                ds.isUnderlineText = false
            }

            else -> {
                ds.color = ThemeColors.resolveColor(views, R.attr.rrThemeColorPrimary)
                ds.isUnderlineText = false
            }
        }
    }
}
