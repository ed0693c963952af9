package com.zenreno.smart.widget.tablayout

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A tab's badge: a round mark with a count, or a plain dot when it has no text; an outline of strokeWidth px. */
class MsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private val shape = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(0xFFE53935.toInt())
    }

    var strokeWidth = 0
        set(value) {
            field = value
            shape.setStroke(value, 0xFFFFFFFF.toInt())
            invalidate()
        }

    init {
        background = shape
    }
}
