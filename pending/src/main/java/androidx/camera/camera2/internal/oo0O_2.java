/*
 * Holds an integer state value in a lifecycle holder that starts at 0, and records whether flash
 * is available, as reported by isFlashAvailable. The constructor registers an o00OO0O0_2 listener
 * with the camera control, so the holder and the flag must be set before that call.
 */
package androidx.camera.camera2.internal;

import analytics.AnalyticsKitBindingModule;
import app.remote.proxy.PrimitiveSerialDescriptors;

public final class oo0O_2
{
    public final OooOo_2 OooO00o;
    public final androidx.lifecycle.o0000OO0_2 OooO0O0;
    public androidx.concurrent.futures.OooOOO0_2 OooO0o;
    public final androidx.camera.core.impl.utils.executor.OooOo00_2 OooO0Oo;
    public boolean OooO0o0;
    public boolean OooO0oO;
    public final boolean OooO0OO;
    
    public oo0O_2(final OooOo_2 cameraControl, final androidx.camera.camera2.internal.compat.OooOo00_2 characteristics, final androidx.camera.core.impl.utils.executor.OooOo00_2 executor) {
        this.OooO00o = cameraControl;
        this.OooO0Oo = executor;
        this.OooO0OO = PrimitiveSerialDescriptors.isFlashAvailable(new o00O0O00_2(characteristics));
        this.OooO0O0 = new androidx.lifecycle.o0000OO0_2(Integer.valueOf(0));
        cameraControl.OooOO0O(new o00OO0O0_2(this));
    }
    
    /**
     * On the main thread the value is written directly with OooOO0. Other threads go through
     * OooOO0O, so this helper can be called from any thread.
     */
    public static void OooO00o(final androidx.lifecycle.o0000OO0_2 liveData, final Integer n) {
        if (AnalyticsKitBindingModule.isMainThread()) {
            liveData.OooOO0(n);
            return;
        }
        liveData.OooOO0O(n);
    }
}
