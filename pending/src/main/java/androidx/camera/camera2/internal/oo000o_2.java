/*
 * Wraps CamcorderProfile lookups behind the CamcorderProfileHelper interface. Both methods pass
 * their two int arguments straight to CamcorderProfile.get or hasProfile, and the stored mode only
 * picks a switch arm. The second constructor fixes the mode at 2. It also reads the hardware
 * level, queries the quirk set for UseTorchAsFlashQuirk and calls isFlashAvailable, and it keeps
 * none of those results.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCharacteristics;
import android.media.CamcorderProfile;

import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;

import app.remote.proxy.PrimitiveSerialDescriptors;

public final class oo000o_2 implements CamcorderProfileHelper
{
    public final int OooO00o;
    
    public oo000o_2(final int mode) {
        this.OooO00o = mode;
    }
    
    public oo000o_2(final OooOo_2 cameraControl, final androidx.camera.camera2.internal.compat.OooOo00_2 characteristics, final androidx.camera.core.impl.o000O0O0_2 quirks, final androidx.camera.core.impl.utils.executor.OooOo00_2 executor, final androidx.camera.core.impl.utils.executor.OooO_2 scheduler) {
        // Mode 2 is not case 0, so it lands in the default arm, which makes the same call as case
        // 0.
        this.OooO00o = 2;
        final Integer hardwareLevel = (Integer)characteristics.OooO00o(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        if (hardwareLevel != null) {
            hardwareLevel.intValue();
        }
        quirks.OooO00o(UseTorchAsFlashQuirk.class);
        PrimitiveSerialDescriptors.isFlashAvailable(new o00O0O00_2(characteristics));
    }
    
    @Override
    public CamcorderProfile OooO00o(final int n, final int n2) {
        // Case 0 and every other mode make an identical call, so the result depends only on n and
        // n2. The same holds for OooO0O0 below.
        switch (this.OooO00o) {
            case 0: {
                return CamcorderProfile.get(n, n2);
            }
            default: {
                return CamcorderProfile.get(n, n2);
            }
        }
    }
    
    @Override
    public boolean OooO0O0(final int n, final int n2) {
        switch (this.OooO00o) {
            case 0: {
                return CamcorderProfile.hasProfile(n, n2);
            }
            default: {
                return CamcorderProfile.hasProfile(n, n2);
            }
        }
    }
}
