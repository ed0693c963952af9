/*
 * Browses playback video, adding only an INITIAL_INDEX constant of zero.
 */
package com.zenreno.smart.activity

/**
 * 浏览回放视频的视频
 *
 */
class ActualBrowserVideoActivity : BrowserWithVideoActivity() {
    companion object {
        const val INITIAL_INDEX: Int = 0
    }
}
