/*
 * Deliberately raises an uncaught exception to exercise crash handling on whatever thread runs it.
 * Type 0 shows a toast and then throws a NullPointerException through throw null. Any other type
 * waits three seconds and then divides by zero, so the ArithmeticException fires before its toast
 * and log lines.
 */
package com.zenreno.smart.activity;

import android.widget.Toast;

import app.logging.Logger2;

public final class CrashTestRunnable implements Runnable {

    public final int type;
    public final DeveloperActivity activity;

    public CrashTestRunnable(DeveloperActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = type;
        DeveloperActivity activity1 = this.activity;
        if (i == 0) {
            // Main thread crash
            Toast.makeText(activity1, "主线程crash", Toast.LENGTH_SHORT).show();
            throw null;
        } else {
            // Child thread crash
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            int i1 = 1 / 0;
            Toast.makeText(activity1, "子线程crash", Toast.LENGTH_SHORT).show();
            Logger2.log("", "onClick: " + i1);
        }
    }
}
