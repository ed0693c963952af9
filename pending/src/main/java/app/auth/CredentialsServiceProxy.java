/*
 * Binder proxy type for the credentials service, passing its binder, descriptor and number to the
 * superclass.
 */
package app.auth;

import android.os.IBinder;

import com.google.android.gms.internal.common.OooO00o_2;

public final class CredentialsServiceProxy extends OooO00o_2 {

    public CredentialsServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
