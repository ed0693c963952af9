/*
 * Listens to capture results on behalf of the shared o00O00O_2 control, recording the last
 * CONTROL_AF_STATE in control.OooO0oo and setting control.OooOO0o once focus has settled or no
 * wait is needed. When that flag is set and OooOo_2.OooOOoo accepts the result with timestampNs,
 * it cancels and clears control.OooOO0, passes a new o0OOO0o_2 to control.OooOOo and clears it,
 * then returns true to stop listening; otherwise it returns false.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.concurrent.Future;

public final class o00O000o_2 implements Camera2CameraControlImpl$CaptureResultListener {
    public final o00O00O_2 control;
    public final boolean afTriggered;
    public final long timestampNs;

    public o00O000o_2(o00O00O_2 control, boolean afTriggered, long timestampNs) {
        this.control = control;
        this.afTriggered = afTriggered;
        this.timestampNs = timestampNs;
    }

    @Override // androidx.camera.camera2.internal.Camera2CameraControlImpl$CaptureResultListener
    public final boolean OooO00o(TotalCaptureResult totalCaptureResult) {
        Integer num = totalCaptureResult.get(CaptureResult.CONTROL_AF_STATE);
        if (this.control.OooOOOO.length > 0) {
            if (this.afTriggered && num != null) {
                // Only a move out of ACTIVE_SCAN (3) into FOCUSED_LOCKED (4) or NOT_FOCUSED_LOCKED
                // (5) counts as settled; e.g. a stored 3 followed by a result of 4 sets the flag.
                if (this.control.OooO0oo.intValue() == 3) {
                    if (num.intValue() == 4) {
                        this.control.OooOO0o = true;
                    } else if (num.intValue() == 5) {
                        this.control.OooOO0o = true;
                    }
                }
            } else {
                // With no AF trigger or no reported AF state, the flag is set without waiting for
                // focus.
                this.control.OooOO0o = true;
            }
        }
        if (this.control.OooOO0o && OooOo_2.OooOOoo(totalCaptureResult, this.timestampNs)) {
            Future future = this.control.OooOO0;
            if (future != null) {
                future.cancel(true);
                this.control.OooOO0 = null;
            }
            androidx.concurrent.futures.OooOOO0_2 completer = this.control.OooOOo;
            if (completer != null) {
                completer.OooO00o(new androidx.camera.core.o0OOO0o_2());
                this.control.OooOOo = null;
            }
            return true;
        } else if (this.control.OooO0oo.equals(num) || num == null) {
            return false;
        } else {
            this.control.OooO0oo = num;
            return false;
        }
    }
}
