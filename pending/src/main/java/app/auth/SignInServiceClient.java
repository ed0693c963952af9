/*
 * Configures a client for the identity sign-in service. It names the descriptor and start action,
 * sets a minimum APK version, lists SignInFeatures as required, demands a signed-in account and
 * wraps the returned binder in a proxy. The extras bundle is created empty once. Every
 * getExtraArgs call returns that same instance, so anything added to it is sent with later
 * connections.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.compose.foundation.text.input.internal.OooOO0_2;

import app.client.ConnectionCallbacks2;

import app.belvedor.AuthClient;

import app.gms.model.FeatureInfo2;

public final class SignInServiceClient extends AuthClient {

    public final Bundle extras;

    public SignInServiceClient(Context context, Looper looper, OooOO0_2 settings, ConnectionCallbacks2 callbacks, ConnectionCallbacks2 failureCallbacks) {
        super(context, looper, 212, settings, callbacks, failureCallbacks, 0);
        this.extras = new Bundle();
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.identity.internal.ISignInService");
        // Prefers a same-process implementation of the interface, falling back to a remote proxy.
        return queryLocalInterface instanceof SignInServiceProxy ? (SignInServiceProxy) queryLocalInterface : new SignInServiceProxy(iBinder, "com.google.android.gms.auth.api.identity.internal.ISignInService", 5);
    }

    @Override
    public final Bundle getExtraArgs() {
        return this.extras;
    }

    @Override
    public final FeatureInfo2[] getRequiredFeatures() {
        return SignInFeatures.FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.identity.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.identity.service.signin.START";
    }

    @Override
    public final boolean requiresSignIn() {
        return true;
    }
}
