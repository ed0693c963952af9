/*
 * A FrameLayout that gives accessibility services android.widget.Button as its class name, so they
 * announce the container as a button rather than as a layout.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 使用这个控件时需要同时设置contentDescription
 */
class AccessibilityFrameLayoutButton @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
  ) : FrameLayout(context, attrs, defStyleAttr) {

  override fun getAccessibilityClassName(): CharSequence {
    return "android.widget.Button"
  }
}
