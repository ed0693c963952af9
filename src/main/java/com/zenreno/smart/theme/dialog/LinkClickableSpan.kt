/*
 * A clickable text span for a dialog. A tap reads the source binding's checkBox, inverts that
 * state and writes it to the payload binding's two checkboxes and confirm button. Drawing takes
 * the text colour from a theme attribute and turns off the underline.
 */
package com.zenreno.smart.theme.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import com.zenreno.smart.utils.ThemeColors
import com.zenreno.smart.widget.AccessibilityTextButton
import dialogbinding.DialogViews

/**
 * One span with two behaviours, chosen by constructor: a checkbox toggle (variant 0) or a link
 * (variant 1, the chat SDK's text cell's, cut out to LinkClickableSpan.library.kt).
 */
class LinkClickableSpan : ClickableSpan {
  val variant: Int
  val source: Any
  val viewModel: Any
  val payload: Any

  constructor(dialogBinding: DialogViews, dialog: NpsDialog, viewBinding: DialogViews) {
    variant = 0
    source = dialogBinding
    viewModel = dialog
    payload = viewBinding
  }

  override fun onClick(p1: View) {
    when (variant) {
      else -> {
        // Every target gets this same value, so the confirm button is enabled exactly when both
        // checkboxes end up checked.
        val checked = !((source as DialogViews).checkBox as CheckBox).isChecked
        val views = payload as DialogViews
        (viewModel as NpsDialog).let {
          (views.primaryCheckBox as CheckBox).isChecked = checked
          (views.secondaryCheckBox as CheckBox).isChecked = checked
          (views.confirmButton as AccessibilityTextButton).isEnabled = checked
        }
      }
    }
  }

  override fun updateDrawState(ds: TextPaint) {
    when (variant) {
      else -> {
        ds.color = ThemeColors.resolveAttrColor(source as DialogViews, 2130970233)
        ds.isUnderlineText = false
      }
    }
  }
}
