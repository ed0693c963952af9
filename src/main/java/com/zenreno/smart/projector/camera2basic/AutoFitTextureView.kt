/*
 * A TextureView whose measuring ignores each spec's mode and takes its width and height straight
 * from the parent's measure specs.
 */
package com.zenreno.smart.projector.camera2basic

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

/**
 * A [TextureView] that always measures to the full size it is given.
 */
class AutoFitTextureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getSize reads the size whatever the mode, so an AT_MOST 1080x1920 spec yields 1080x1920.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // This replaces the dimensions super just set.
        setMeasuredDimension(width, height)
    }
}
