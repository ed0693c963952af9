/*
 * Binder proxy that passes the remote binder, interface descriptor and version straight to its
 * base class.
 */
package app.core.dispatch;

import android.os.IBinder;

import com.google.android.gms.internal.common.OooO00o_2;

public final class SignInCallbacksProxy extends OooO00o_2 {
    public SignInCallbacksProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
