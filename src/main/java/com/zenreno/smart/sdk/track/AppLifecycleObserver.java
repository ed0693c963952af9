/*
 * Measures each foreground stretch of the observed lifecycle and reports it when the app stops.
 * ON_START clears the background flag in the shared SessionTracker, stores the start time there
 * and zeroes TrackHelper.eventCount. ON_STOP sets the flag, records a SessionStat with the stay
 * length and a count event, then dispatches.
 */
package com.zenreno.smart.sdk.track;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zenreno.smart.sdk.bean.Statistic;

import java.util.HashMap;

import app.logging.Logger2;

public final class AppLifecycleObserver implements LifecycleObserver {
    public final SessionTracker tracker;

    public AppLifecycleObserver(SessionTracker sessionTracker) {
        this.tracker = sessionTracker;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onBackground() {
        this.tracker.inBackground.set(true);
        long currentTimeMillis = System.currentTimeMillis();
        // elapsedRealtime does not jump when the wall clock changes, so a start at 10,000 and a
        // stop at 70,000 gives a stay of 60,000 ms.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.tracker.foregroundTimeMillis;
        String str = TrackHelper.sessionId;
        // recordTime is in whole seconds, so 1,700,000,123,456 ms becomes 1,700,000,123.
        Statistic.SessionStat build = Statistic.SessionStat.newBuilder().setRecordTime(currentTimeMillis / 1000).setAppStayMillisecond((int) elapsedRealtime).build();
        build.getClass();
        TrackHelper.trackEvent(build, true);
        // Holds the events counted since the last ON_START, which resets the counter to zero.
        String valueOf = String.valueOf(TrackHelper.eventCount);
        Logger2.debug("TrackHelper:", "trackSessionEnd sessionEventCount " + valueOf);
        HashMap map = new HashMap();
        map.put("count", valueOf);
        TrackHelper.trackActProps("RRAppDuration", "RRPerSessionEventCount", map, true);
        // Runs last, so the session stat and the count event are both queued before it is called.
        TrackHelper.dispatch();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onForgroud() {
        this.tracker.inBackground.set(false);
        this.tracker.foregroundTimeMillis = SystemClock.elapsedRealtime();
        TrackHelper.eventCount = 0;
    }
}
