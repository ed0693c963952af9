/*
 * ThreadFactory that lets Executors.defaultThreadFactory create each thread and then names it
 * "ScionFrontendApi", so every thread it makes has that same name.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class OoooO00_2 implements ThreadFactory {
    public final ThreadFactory OooO00o = Executors.defaultThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = OooO00o.newThread(runnable);
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
