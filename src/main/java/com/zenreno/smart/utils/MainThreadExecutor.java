/*
 * Executor that posts each command to the main looper's queue, so it runs later on the UI thread,
 * even when execute is called there.
 */
package com.zenreno.smart.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public static final MainThreadExecutor instance = new MainThreadExecutor();

    @Override
    public void execute(Runnable command) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(command);
    }
}
