/*
 * A ConstraintLayout that hands its canvas and itself to DataUtils.drawShadows each time its
 * children are drawn.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.util3.DataUtils

class ShadowableConstraintLayout : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The call comes before super.dispatchDraw, so anything it paints ends up beneath the child
     * views.
     */
    override fun dispatchDraw(canvas: Canvas) {
        DataUtils.drawShadows(canvas, this)
        super.dispatchDraw(canvas)
    }
}
