package com.zenreno.smart.refactor.ui.inbox.entry

import android.os.SystemClock

/**
 * Lets an entry's fetch run at most once per [intervalMs] (one limiter per app: each new screen's model asks it
 * before fetching again).
 */
class EntryRateLimiter(private val intervalMs: Long) {
    private var lastRun = 0L
    private var ran = false

    /** Runs [block] when it never ran or the interval has passed since it last ran; otherwise does nothing. */
    @Synchronized
    fun runWhenAllowed(block: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (ran && now - lastRun < intervalMs) return
        ran = true
        lastRun = now
        block()
    }
}
