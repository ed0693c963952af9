package com.zenreno.smart.activity

/**
 * Deferred work for BrowserActivity. Kind 1 runs after a full-screen video has closed: back
 * presses navigate the page again.
 */
class BrowserActivityRunnable(val activity: BrowserActivity, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) {
            activity.customViewShown = false
        }
    }
}
