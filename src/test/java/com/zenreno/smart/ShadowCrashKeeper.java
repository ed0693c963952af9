package com.zenreno.smart;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test stand-in for the task that TrackHelper.start posts to keep the main thread running after a crash (the kind 21
 * of com.google.android.material.sidesheet.OooO_2, which loops Looper.loop() inside a main-thread message): under
 * Robolectric the test's own thread is the main thread and drives its looper, so a nested loop would never hand it
 * back. That task ends at once (an error on the main thread fails the test, as it should); every other kind runs as
 * written. Set for every test in robolectric.properties.
 */
@Implements(className = "com.google.android.material.sidesheet.OooO_2")
public class ShadowCrashKeeper {
    @RealObject private Runnable real;

    @Implementation
    protected void run() throws ReflectiveOperationException {
        if (real.getClass().getField("kind").getInt(real) == 21) return;
        reflector(Task.class, real).run();
    }

    @ForType(className = "com.google.android.material.sidesheet.OooO_2")
    interface Task {
        @Direct
        void run();
    }
}
