/*
 * Hands the canvas and this layout to o0000O00_2.OooOOo0 before the children are drawn.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.facebook.internal.o0000O00_2

class ShadowablePriorityLinearLayout(context: Context, attrs: AttributeSet) : PriorityLinearLayout(context, attrs){

    public override fun dispatchDraw(canvas: Canvas) {
        // This runs before super.dispatchDraw, so anything drawn here lies beneath the children.
        o0000O00_2.OooOOo0(canvas, this)
        super.dispatchDraw(canvas)
    }
}
