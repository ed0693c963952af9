/*
 * Bridge Callback that, when invoked, passes a stored permission result to the ReactDelegate's
 * current PermissionListener. The request code, permission names and grant results are captured at
 * construction and passed on unchanged, and the invoke arguments are ignored.
 */
package com.facebook.react;

import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.PermissionListener;
import com.zenreno.smart.react.ReactDelegate;

public final class PermissionResultCallback implements Callback {

    public final int requestCode;
    public final ReactDelegate delegate;
    public final String[] permissions;
    public final int[] grantResults;
    

    public PermissionResultCallback(final ReactDelegate delegate, final int requestCode, final String[] permissions, final int[] grantResults) {
        this.delegate = delegate;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public final void invoke(Object... args) {
        final PermissionListener mPermissionListener = this.delegate.permissionListener;
        // The listener is cleared only when it returns true; one returning false stays set for
        // later results, and a null listener means nothing happens.
        if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(this.requestCode, this.permissions, this.grantResults)) {
            this.delegate.permissionListener = null;
        }
    }
}
