/*
 * Frame layout that passes its canvas and itself to an external helper before the normal child
 * drawing, so the helper's output lies beneath every child.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowableFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    public override fun dispatchDraw(canvas: Canvas) {
        // Shadow drawing before the children
        com.google.android.gms.internal.location.o0OoOo0_2.OooOOoo(canvas, this)
        super.dispatchDraw(canvas)
    }
}
