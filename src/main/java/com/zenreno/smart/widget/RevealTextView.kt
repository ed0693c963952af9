/*
 * A text view whose measured width can be pinned and whose drawn text can be shifted sideways
 * without moving the view itself. Setting the width forces a new measure pass, while setting the
 * offset only triggers a redraw.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * 使用setContentWidth设定内容宽度，使用setRevealX设定文字的水平偏移
 */
open class RevealTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : GradientTextView(context, attrs, defStyleAttr) {

    var contentWidth = 0f
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    var revealX = 0f
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    /**
     * A zero offset takes the plain path. Otherwise the canvas is translated: for example, revealX
     * = 40 draws the text 40 px to the right, and restore removes the shift before anything else
     * draws.
     */
    override fun onDraw(canvas: Canvas) {
        if (revealX == 0f) return super.onDraw(canvas)
        canvas.save()
        canvas.translate(revealX, 0f)
        super.onDraw(canvas)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Any positive width replaces the parent's width spec with an EXACTLY spec, truncated to
        // int. A width of 0 or less keeps the parent's spec.
        if (contentWidth > 0) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(contentWidth.toInt(), View.MeasureSpec.EXACTLY), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
