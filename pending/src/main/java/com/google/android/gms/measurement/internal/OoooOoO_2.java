/*
 * Wraps a Runnable or a Callable as a FutureTask that a priority queue can order. Each task takes
 * its creation index from the shared counter Ooooo00_2.OooOO0O, and reaching Long.MAX_VALUE is
 * logged. compareTo sorts high-priority tasks first and then by lower index, so tasks of equal
 * priority run in submission order. setException logs every failure with the task's message before
 * recording it.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class OoooOoO_2 extends FutureTask implements Comparable {
    // Creation index; keeps first-in-first-out order among tasks of equal priority
    public final long ooOO;
    public final String o00Oo0;
    public final boolean o00O0O;
    public final Ooooo00_2 o00Ooo;

    /**
     * The Runnable form completes with a null result and uses the caller's message when it fails.
     */
    public OoooOoO_2(Ooooo00_2 scheduler, Runnable runnable, boolean highPriority, String exceptionMessage) {
        super(runnable, null);
        this.o00Ooo = scheduler;
        this.ooOO = Ooooo00_2.OooOO0O.getAndIncrement();
        this.o00Oo0 = exceptionMessage;
        this.o00O0O = highPriority;
        if (this.ooOO == Long.MAX_VALUE) {
            Oooo00o_2 logger = scheduler.OooO00o.OooO;
            Ooooo0o_2.OooOO0O(logger);
            logger.OooO0o.OooO00o("Tasks index overflow");
        }
    }

    // High-priority tasks come first, then tasks are ordered by creation index
    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        OoooOoO_2 other = (OoooOoO_2) obj;
        boolean otherHighPriority = other.o00O0O;
        boolean thisHighPriority = this.o00O0O;
        if (thisHighPriority != otherHighPriority) {
            // For example, a high-priority task with index 9 compared to a low-priority task with
            // index 2 returns -1, so it still sorts first.
            return thisHighPriority ? -1 : 1;
        }
        long thisIndex = this.ooOO;
        long otherIndex = other.ooOO;
        if (thisIndex < otherIndex) {
            return -1;
        }
        if (thisIndex > otherIndex) {
            return 1;
        }
        // Tasks with equal priority and equal index are logged and reported as equal (0).
        Oooo00o_2 logger = this.o00Ooo.OooO00o.OooO;
        Ooooo0o_2.OooOO0O(logger);
        Long valueOf = Long.valueOf(thisIndex);
        logger.OooO0oO.OooO0O0(valueOf, "Two tasks share the same index. index");
        return 0;
    }

    @Override // java.util.concurrent.FutureTask
    public final void setException(Throwable th) {
        Oooo00o_2 logger = this.o00Ooo.OooO00o.OooO;
        Ooooo0o_2.OooOO0O(logger);
        logger.OooO0o.OooO0O0(th, this.o00Oo0);
        // A zzfr is also handed to the default uncaught-exception handler, if one is set, as if it
        // came from the current thread; other throwables are only logged.
        if (th instanceof zzfr) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
        // Recording the exception after logging means callers of get() still receive it wrapped in
        // an ExecutionException.
        super.setException(th);
    }

    public OoooOoO_2(Ooooo00_2 scheduler, Callable callable, boolean highPriority) {
        super(callable);
        this.o00Ooo = scheduler;
        this.ooOO = Ooooo00_2.OooOO0O.getAndIncrement();
        // Callable tasks always use this fixed failure message.
        this.o00Oo0 = "Task exception on worker thread";
        this.o00O0O = highPriority;
        if (this.ooOO == Long.MAX_VALUE) {
            Oooo00o_2 logger = scheduler.OooO00o.OooO;
            Ooooo0o_2.OooOO0O(logger);
            logger.OooO0o.OooO00o("Tasks index overflow");
        }
    }
}
