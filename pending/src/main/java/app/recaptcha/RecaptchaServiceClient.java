/*
 * Connection settings for the recaptcha base service, supplied to the AuthClient superclass
 * through overrides: start action and descriptor strings, feature list, minimum APK version,
 * dynamic lookup on and client telemetry off. createServiceInterface turns the connected binder
 * into a RecaptchaServiceProxy.
 */
package app.recaptcha;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener;

import app.gms.model.FeatureInfo2;
import app.belvedor.AuthClient;
import app.model.ExecutionPhase;

public final class RecaptchaServiceClient extends AuthClient {
    @Override
    public final FeatureInfo2[] getApiFeatures() {
        // Returns the same shared static array on every call, not a copy.
        return ExecutionPhase.phases;
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder throws NullPointerException here instead of inside a proxy.
        binder.getClass();
        // Prefer the local implementation when the service runs in this process.
        return binder.queryLocalInterface("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService") instanceof RecaptchaServiceProxy p ? p : new RecaptchaServiceProxy(binder);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.recaptchabase.service.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor used in createServiceInterface's local lookup, since both name
        // the same interface.
        return "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return false;
    }

    public RecaptchaServiceClient(Context context, Looper looper, int i, androidx.compose.foundation.text.input.internal.OooOO0_2 clientSettings, GoogleApiClient$ConnectionCallbacks connectionCallbacks, GoogleApiClient$OnConnectionFailedListener connectionFailedListener, int i2) {
        super(context, looper, i, clientSettings, connectionCallbacks, connectionFailedListener, i2);
    }
}
