/*
 * Uncaught-exception handler for threads that logs each throwable, together with the message given
 * at construction, through the scheduler's logger. Because the method is synchronized, concurrent
 * reports are logged one at a time.
 */
package com.google.android.gms.measurement.internal;

public final class OoooOo0_2 implements Thread.UncaughtExceptionHandler {
    public final String OooO00o;
    public final Ooooo00_2 OooO0O0;

    public OoooOo0_2(Ooooo00_2 scheduler, String message) {
        this.OooO0O0 = scheduler;
        this.OooO00o = message;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        Oooo00o_2 logger = this.OooO0O0.OooO00o.OooO;
        Ooooo0o_2.OooOO0O(logger);
        logger.OooO0o.OooO0O0(th, this.OooO00o);
    }
}
