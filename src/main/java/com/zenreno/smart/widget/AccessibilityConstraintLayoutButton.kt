/*
 * A ConstraintLayout that reports android.widget.Button as its accessibility class name, so
 * accessibility services treat the whole layout as a single button.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class AccessibilityConstraintLayoutButton @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
  ) : ConstraintLayout(context, attrs, defStyleAttr) {

  override fun getAccessibilityClassName(): CharSequence {
    return "android.widget.Button"
  }
}
