/*
 * Holds one CameraCaptureFailure$Reason, fixed at construction.
 */
package androidx.camera.core.impl;

public final class Oooo000 {
    public final CameraCaptureFailure$Reason OooO00o;

    public Oooo000(CameraCaptureFailure$Reason reason) {
        this.OooO00o = reason;
    }
}
