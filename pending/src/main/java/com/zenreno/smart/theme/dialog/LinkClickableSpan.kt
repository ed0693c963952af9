package com.zenreno.smart.theme.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.CheckBox
import com.zenreno.smart.utils.ThemeColors
import com.zenreno.smart.widget.AccessibilityTextButton
import dialogbinding.DialogViews
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * One span with two behaviours, chosen by constructor: a checkbox toggle (variant 0) or a link
 * (variant 1).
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

  constructor(viewHolder: TextCellView, linkText: String, linkUrl: URLSpan) {
    variant = 1
    source = viewHolder
    payload = linkText
    viewModel = linkUrl
  }

  override fun onClick(p1: View) {
    when (variant) {
      1 -> {
        val listener = (source as TextCellView).ooOO.OooO0O0
        // A set listener receives the link text; otherwise the URLSpan's default click handling
        // runs.
        if (listener != null) {
          listener.invoke(payload as String)
        } else {
          (viewModel as URLSpan).onClick(p1)
        }
      }
      else -> {
        // The new state is the inverse of the source checkbox. Both checkboxes and the confirm
        // button follow it, so confirm is enabled only while checked.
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
      1 -> super.updateDrawState(ds)
      else -> {
        // Link colour comes from a theme attribute, and the underline is turned off.
        ds.color = ThemeColors.resolveAttrColor(source as DialogViews, 2130970233)
        ds.isUnderlineText = false
      }
    }
  }
}
