/*
 * Handles uncaught exceptions by printing the trace, calling the CrashState.config hook when one
 * is set, recording an APP crash through TrackHelper.trackCrash, and logging the message and stack
 * trace. Only when SessionTracker says the app is in the foreground does it go on to call
 * CrashState.onForegroundCrash.
 */
package com.zenreno.smart.sdk.track;

import androidx.room.o000O00O_2;

import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.bean.Statistic;

import app.logging.Logger2;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        o000O00O_2 handler = CrashState.config;
        // With no hook set, the crash is still tracked and logged.
        if (handler != null) {
            handler.invoke(e);
        }

        org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
        String str = TrackHelper.sessionId;
        TrackHelper.trackCrash(Statistic.CrashType.APP, e, null, false);
        Logger2.info("CrashHelper", "message: " + e.getMessage() + " ");
        Logger2.info("CrashHelper", "stackTrace: ".concat(CrashState.getStackTraceString(e)));
        // inBackground is kept by the lifecycle observer, so a crash after ON_STOP skips this
        // branch.
        if (!SessionTracker.INSTANCE.inBackground.get()) {
            CrashState.onForegroundCrash();
            throw null;

        }
    }
}
