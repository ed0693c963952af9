/*
 * An AppCompatTextView, styled by textViewStyle by default, whose accessibility class name is
 * android.widget.Button, so accessibility services present the text as a tappable button.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text View，但是对于无障碍服务器来说是个 Button
 */
class AccessibilityTextButton @JvmOverloads
  constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
  ) : AppCompatTextView(context, attrs, defStyleAttr) {

  override fun getAccessibilityClassName(): CharSequence {
    return "android.widget.Button"
  }

}
