package com.zenreno.smart.widget

/**
 * Receives the result of the slide captcha; data is null when the slide produced none.
 */
interface Callback {
    fun onSlideData(data: SlideData?)
}
