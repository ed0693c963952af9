/*
 * Binder proxy type for the sign-in service, passing its constructor arguments to the superclass.
 */
package app.auth;

import android.os.IBinder;

import com.google.android.gms.internal.common.OooO00o_2;

public final class SignInServiceProxy extends OooO00o_2 {

    public SignInServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
