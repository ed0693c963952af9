package com.zenreno.smart.refactor.ui.splash

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.VideoView

class SplashVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    private var clickPerformed = false

    /**
     * Keeps the parent's spec sizes instead of the video's aspect ratio, e.g. an exact 1080x2400
     * spec gives 1080x2400.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )   // 强制充满，不裁切
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The flag is reset at the start of every gesture.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            clickPerformed = false
        }
        val handled = super.onTouchEvent(event)
        // If nothing called performClick during this gesture, it is called once here, after the
        // click that the base view posts, so click listeners still fire once.
        if (event.actionMasked == MotionEvent.ACTION_UP && !clickPerformed) {
            post { if (!clickPerformed) performClick() }
        }
        return handled
    }

    override fun performClick(): Boolean {
        clickPerformed = true
        return super.performClick()
    }
}
