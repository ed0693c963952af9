package com.zenreno.smart.sdk.track;

import androidx.room.o000O00O_2;

import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.bean.Statistic;

import logging.Logger2;

/**
 * Records and logs every uncaught exception. In the foreground it ends by throwing. In the
 * background it returns after recording.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        o000O00O_2 handler = RR3DMapRenderer.crashListener;
        if (handler != null) {
            handler.invoke(e);
        }

        org.greenrobot.eventbus.OooO0o_2 eventBus = SdkUtils.eventBus;
        String str = TrackHelper.sessionId;
        // Tracked before the foreground check, so background crashes are recorded as well.
        TrackHelper.trackCrash(Statistic.CrashType.APP, e, null, false);
        Logger2.info("CrashHelper", "message: " + e.getMessage() + " ");
        Logger2.info("CrashHelper", "stackTrace: ".concat(RR3DMapRenderer.getStackTraceString(e)));
        if (!SessionTracker.INSTANCE.inBackground.get()) {
            RR3DMapRenderer.onForegroundCrash();
            throw null;

        }
    }
}
