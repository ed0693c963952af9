/*
 * Activity result callback that forwards the delivered result to MallJsInterface. The type picks
 * either the camera capture handler or the mobile binding handler.
 */
package com.zenreno.smart.container.web;

import androidx.activity.result.ActivityResultCallback;

public final class MallResultCallback implements ActivityResultCallback {

    public final int type;
    public final MallJsInterface jsInterface;

    public MallResultCallback(MallJsInterface mallJsInterface, int i) {
        this.type = i;
        this.jsInterface = mallJsInterface;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Type 0 goes to the camera capture handler and any other value to the mobile binding
        // handler. Both casts throw ClassCastException if the result has another type.
        switch (this.type) {
            case 0:
                MallJsInterface.pushCameraCaptureResult(
                        this.jsInterface, (androidx.activity.result.OooO00o_2) obj);
                return;
            default:
                MallJsInterface.bindMobileResult(
                        this.jsInterface, (androidx.activity.result.OooO00o_2) obj);
                return;
        }
    }
}
