/*
 * Forwards the binder, descriptor and int unchanged to OooO00o_2; SignInClientImpl creates it and
 * reuses an in-process instance.
 */
package app.signin;

import android.os.IBinder;

import com.google.android.gms.internal.common.OooO00o_2;

/**
 * Binder proxy for the sign-in service.
 */
public final class SignInServiceProxy extends OooO00o_2 {
        public SignInServiceProxy(IBinder iBinder, String descriptor, int i) {
            super(iBinder, descriptor, i);
        }
    }
