/*
 * Builds, once per client, the GoogleSignInOptions sent to the sign-in service, and tells the
 * AuthClient base how to find and bind that service. The constructor copies the caller's options
 * into a SignInOptionsBuilder, or starts from empty scopes and extensions. It then stamps a new
 * random accountName, merges in every Scope from settings.ooOO, adjusts the scope set and freezes
 * the result in signInOptions. The remaining overrides return the service descriptor, the start
 * action, a minimum version, and a proxy that wraps the service binder.
 */
package app.core.dispatch;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Base64;

import androidx.compose.foundation.text.input.internal.OooOO0_2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.signin.client.SignInOptionsBuilder;

import app.client.ConnectionCallbacks2;

import app.belvedor.AuthClient;

import app.auth.RandomHolder;

public final class SignInClient2 extends AuthClient {
    public final GoogleSignInOptions signInOptions;

    public SignInClient2(Context context, Looper looper, OooOO0_2 settings, GoogleSignInOptions options, ConnectionCallbacks2 connectionCallbacks, ConnectionCallbacks2 connectionFailedCallbacks) {
        super(context, looper, 91, settings, connectionCallbacks, connectionFailedCallbacks, 0);
        SignInOptionsBuilder builder;
        // settings.ooOO must be a non-null Set of Scope, because isEmpty and the iterator below
        // are called on it unconditionally.
        Set set = (Set) settings.ooOO;
        if (options != null) {
            SignInOptionsBuilder signInOptionsBuilder = new SignInOptionsBuilder();
            signInOptionsBuilder.scopes = new HashSet();
            signInOptionsBuilder.extensions = new HashMap();
            // Copying into a new HashSet keeps the scopes added later out of the caller's options.
            signInOptionsBuilder.scopes = new HashSet(options.o0OoOo0);
            signInOptionsBuilder.includeIdToken = options.o00Oo0;
            signInOptionsBuilder.includeServerAuthCode = options.o00Ooo;
            signInOptionsBuilder.forceCodeForRefreshToken = options.o00O0O;
            signInOptionsBuilder.hostedDomain = options.o00o0O;
            signInOptionsBuilder.account = options.ooOO;
            signInOptionsBuilder.serverClientId = options.o00ooo;
            signInOptionsBuilder.extensions = GoogleSignInOptions.OooO0oO(options.oo000o);
            signInOptionsBuilder.accountName = options.o00oO0o;
            builder = signInOptionsBuilder;
        } else {
            SignInOptionsBuilder signInOptionsBuilder2 = new SignInOptionsBuilder();
            signInOptionsBuilder2.scopes = new HashSet();
            signInOptionsBuilder2.extensions = new HashMap();
            builder = signInOptionsBuilder2;
        }
        // fresh random 16-byte value, URL-safe Base64 without padding or line wrap
        byte[] bytes = new byte[16];
        RandomHolder.RANDOM.nextBytes(bytes);
        // Whatever accountName the options carried, each client ends up with its own fresh value.
        builder.accountName = Base64.encodeToString(bytes, 11);
        // Settings scopes join the builder's set, and a scope already present collapses into one
        // entry because the set is a HashSet.
        if (!set.isEmpty()) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                Scope scope = (Scope) it.next();
                Scope[] extraScopes = new Scope[0];
                HashSet builderScopes = builder.scopes;
                builderScopes.add(scope);
                builderScopes.addAll(Arrays.asList(extraScopes));
            }
        }
        HashSet scopes = builder.scopes;
        // When o0ooOoO is present, o0ooOOo is dropped from the set. If o0ooOoO is absent, o0ooOOo
        // stays.
        if (scopes.contains(GoogleSignInOptions.o0ooOoO)) {
            Scope impliedScope = GoogleSignInOptions.o0ooOOo;
            if (scopes.contains(impliedScope)) {
                scopes.remove(impliedScope);
            }
        }
        // Example: with forceCodeForRefreshToken true and no account, o0ooOO0 is added even to an
        // empty set. With an account set, it is added only if some scope is already present.
        if (builder.forceCodeForRefreshToken && (builder.account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.o0ooOO0);
        }
        // The scope set is copied into a new list here, so later changes to the builder's set do
        // not reach signInOptions.
        this.signInOptions = new GoogleSignInOptions(3, new ArrayList(scopes), builder.account, builder.forceCodeForRefreshToken, builder.includeIdToken, builder.includeServerAuthCode, builder.hostedDomain, builder.serverClientId, builder.extensions, builder.accountName);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface. A same-process SignInCallbacksProxy is reused, and
        // any other binder is wrapped in a new proxy for the sign-in descriptor.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        return queryLocalInterface instanceof SignInCallbacksProxy ? (SignInCallbacksProxy) queryLocalInterface : new SignInCallbacksProxy(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService", 5);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }
}
