/*
 * Holds the one shared foreground/background state that the lifecycle observer and the crash
 * handler both read and write.
 */
package com.zenreno.smart.sdk.track;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionTracker {
    public static final SessionTracker INSTANCE = new SessionTracker();

    /**
     * Starts as true, so the app counts as backgrounded until the first ON_START.
     */
    public final AtomicBoolean inBackground = new AtomicBoolean(true);
    public long foregroundTimeMillis;
    public final AppLifecycleObserver lifecycleObserver = new AppLifecycleObserver(this);
}
