/*
 * Pairs a JS callback with an optional timeout. The start time is read from the elapsed-realtime
 * clock only when the callback is timed, and is zero otherwise.
 */
package com.zenreno.smart.react;

import android.os.SystemClock;

import com.facebook.react.bridge.Callback;

public final class PendingCallback {
    public final Callback callback;
    public final boolean timed;
    public final long timeoutMillis;
    public final long startTimeMillis;

    public PendingCallback(Callback callback, boolean timed, long timeoutMillis) {
        this.callback = callback;
        this.timed = timed;
        this.timeoutMillis = timeoutMillis;
        if (timed) {
            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
            // elapsed time measured from it stays correct.
            this.startTimeMillis = SystemClock.elapsedRealtime();
        } else {
            this.startTimeMillis = 0L;
        }
    }
}
