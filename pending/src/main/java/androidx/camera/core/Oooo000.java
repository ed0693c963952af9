/*
 * Creates named threads, with the naming scheme chosen by OooO00o. Types 0 and 1 number threads
 * from the factory's own AtomicInteger, while the default branch takes its number from the counter
 * returned by ak.d() rather than from the stored object.
 */
package androidx.camera.core;

import com.tencent.bugly.proguard.ak;

import logging.LogUtil;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class Oooo000 implements ThreadFactory {


    public final Object OooO0O0 ;
    public final int OooO00o;  // 0 CameraX, 1 Msp task helper, anything else Bugly

    public Oooo000(int type) {
        // Type 1 counts from 1 and type 0 from 0, so the first threads are named "MspTaskHelper
        // NEW #1" and "CameraX-core_camera_0".
        OooO0O0 = new AtomicInteger(type == 1 ? 1 : 0);
        OooO00o = type;
    }

    /**
     * Stores the holder and fixes the type at 2, which takes the default branch in newThread.
     */
    public Oooo000(ak holder) {
        this.OooO0O0 = holder;
        OooO00o = 2;
    }
    /** {@inheritDoc} */
    @Override
    public Thread newThread(Runnable runnable) {
        switch (OooO00o){
            case 0: {
                Thread thread = new Thread(runnable);
                // Name the thread
                thread.setName(String.format(
                        Locale.US,
                        "CameraX-core_camera_%d",
                        ((AtomicInteger) OooO0O0).getAndIncrement()
                ));
                return thread;
            }
            case 1: {
                // Logs once for every thread created by a type 1 factory.
                LogUtil.log("TaskHelper", "newThread create coreSize=4 kat=2");
                return new Thread(runnable, "MspTaskHelper NEW #" + ((AtomicInteger) OooO0O0).getAndIncrement());

            }
            default:{
                Thread thread = new Thread(runnable);
                // Name the thread
                thread.setName(
                        "BuglyThread-"
                                + ak.d().getAndIncrement());

                return thread;
            }
        }
    }
}
