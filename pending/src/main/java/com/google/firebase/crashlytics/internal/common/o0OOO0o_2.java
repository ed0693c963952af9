/*
 * A ThreadFactory whose naming scheme and shared `state` are fixed by the constructor. Mode 0
 * wraps each task in o0ooOOo_2, builds the thread with a fresh default factory and names it prefix
 * plus an AtomicLong count. Mode 1 builds a plain Thread named prefix, "-" and an AtomicInteger
 * count starting at 1. Mode 2 gives every thread the same name from a default factory captured
 * once.
 */
package com.google.firebase.crashlytics.internal.common;

import app.dispatch.DispatchRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class o0OOO0o_2 implements ThreadFactory {
    // 0: prefix plus counter, 1: prefix, "-" and counter, 2: fixed name on the default factory
    public final int mode;
    /**
     * Holds the AtomicLong, AtomicInteger or ThreadFactory that newThread casts to for the current
     * mode.
     */
    public final Object state;
    public final String namePrefix;

    /**
     * Numbering starts at the value the caller's AtomicLong already holds, and the caller's
     * counter keeps advancing.
     */
    public o0OOO0o_2(String str, AtomicLong atomicLong) {
        this.mode = 0;
        this.namePrefix = str;
        this.state = atomicLong;
    }

    public o0OOO0o_2(String str, int i) {
        this.mode = i;
        switch (i) {
            case 2:
                this.namePrefix = str;
                this.state = Executors.defaultThreadFactory();
                return;
            default:
                this.namePrefix = str;
                this.state = new AtomicInteger(1);
                return;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0:
                Thread newThread = Executors.defaultThreadFactory().newThread(new o0ooOOo_2(runnable));
                newThread.setName(this.namePrefix + ((AtomicLong) this.state).getAndIncrement());
                return newThread;
            case 1:
                // Throws NullPointerException on a null task before any thread is made.
                runnable.getClass();
                // getAndIncrement keeps names unique across concurrent calls: "w-1", then "w-2"
                // for prefix "w".
                return new Thread(new DispatchRunnable(this, runnable), this.namePrefix + "-" + ((AtomicInteger) this.state).getAndIncrement());
            default:
                Thread newThread2 = ((ThreadFactory) this.state).newThread(new com.bumptech.glide.load.engine.OooO00o_2(1, runnable));
                newThread2.setName(this.namePrefix);
                return newThread2;
        }
    }
}
