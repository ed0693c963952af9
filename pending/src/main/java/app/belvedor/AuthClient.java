/*
 * Builds an API client on top of o00000_2 that carries an account and a scope set read from a
 * settings object. The public constructor gets a supervisor from o00oOoo_2.OooO00o(context) and
 * takes the shared BlueRemoteDevice availability checker. It passes both callbacks through
 * o000O00O_2.OooO and chains to the private constructor, which wraps them for the superclass and
 * copies the settings fields. Scopes are exposed two ways: one getter depends on OooO0o(), the
 * other does not.
 */
package app.belvedor;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.compose.foundation.text.input.internal.OooOO0_2;

import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zaj;

import java.util.Collections;
import java.util.Set;

import app.gms.model.BlueRemoteDevice;
import app.belvedor.o00000_2;
import app.belvedor.o000O00O_2;
import app.belvedor.o00oOoo_2;

public abstract class AuthClient extends o00000_2 implements Api$Client, zaj {
    public final Account account;

    public final Set scopes;

    public AuthClient(Context context, Looper looper, int serviceId, OooOO0_2 settings, GoogleApiClient$ConnectionCallbacks callbacks, GoogleApiClient$OnConnectionFailedListener listener, int reserved) {
        this(context, looper, o00oOoo_2.OooO00o(context), BlueRemoteDevice.AndroidAvailabilityChecker, serviceId, settings, (GoogleApiClient$ConnectionCallbacks) o000O00O_2.OooO(callbacks), (GoogleApiClient$OnConnectionFailedListener) o000O00O_2.OooO(listener));
    }

    private AuthClient(Context context, Looper looper, o00oOoo_2 supervisor, BlueRemoteDevice availability, int serviceId, OooOO0_2 settings, GoogleApiClient$ConnectionCallbacks callbacks, GoogleApiClient$OnConnectionFailedListener listener) {
        // Each callback gets its own ClientCallbacks wrapper, so the superclass receives the
        // BaseGmsClient callback interfaces; settings.o00Ooo is cast to String and handed over as
        // the last argument.
        super(context, looper, supervisor, availability, serviceId, new ClientCallbacks(callbacks), new ClientCallbacks(listener), (String) settings.o00Ooo);
        this.account = (Account) settings.Ooooooo;
        Set scopes = (Set) settings.ooOO;
        // Every scope must already be part of the requested set
        for (Object scopeObj : scopes) {
            Scope scope = (Scope) scopeObj;
            if (!scopes.contains(scope)) {
                kotlinx.coroutines.o00000O.OooOO0O("Expanding scopes is not permitted, use implied scopes instead");
                throw null;
            }
        }
        this.scopes = scopes;
    }

    @Override
    public final Set OooO0oO() {
        // While OooO0o() is false, callers receive the shared immutable Collections.EMPTY_SET
        // instead of the stored scopes.
        if (this.OooO0o()) {
            return this.scopes;
        } else {
            return Collections.EMPTY_SET;
        }
    }

    @Override
    public final Account OooOOOo() {
        return this.account;
    }

    @Override
    public final Set OooOOoo() {
        // Unlike OooO0oO, this returns the stored set whatever OooO0o() reports.
        return this.scopes;
    }
}
