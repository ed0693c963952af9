/*
 * Clears BaseActivity.exitPending when the timer fires, so the next back press shows the exit hint
 * again.
 */
package com.zenreno.smart.activity;

import java.util.TimerTask;

public final class ExitResetTask extends TimerTask {

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        BaseActivity.exitPending = false;
    }
}
