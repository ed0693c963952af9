package com.zenreno.smart.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Relative layout whose dispatchDraw lets an external helper paint onto the canvas first;
 * super.dispatchDraw then draws the children over it.
 */
class ShadowableRelativeLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    public override fun dispatchDraw(canvas: Canvas) {
        // Shadow drawing before the children
        com.google.android.gms.internal.location.o0OoOo0_2.OooOOoo(canvas, this)
        super.dispatchDraw(canvas)
    }
}
