/*
 * Describes the telemetry service to BaseGmsClient: its interface descriptor, start action,
 * feature list and minimum APK version. It also turns a returned binder into a
 * TelemetryServiceProxy. The constructor passes 270 and 0 to the base class and keeps the
 * ClientCallbacks for createExtras.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.compose.foundation.text.input.internal.OooOO0_2;

import app.client.ConnectionCallbacks2;

import app.gms.model.FeatureInfo2;

import app.belvedor.ClientCallbacks;
import app.belvedor.BaseGmsClient;

import app.client2.TelemetryFeature;

public final class TelemetryServiceClient extends BaseGmsClient {
    public final ClientCallbacks settings;

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final FeatureInfo2[] getApiFeatures() {
        return TelemetryFeature.FEATURES;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A same-process binder that already holds a TelemetryServiceProxy is reused; otherwise
        // the remote binder is wrapped in a new proxy under the same descriptor, with 4 passed on
        // unchanged.
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 4);
    }

    @Override
    public final Bundle createExtras() {
        // getClass only forces a NullPointerException when settings is null; the extras returned
        // are always an empty Bundle.
        this.settings.getClass();
        return new Bundle();
    }

    public TelemetryServiceClient(Context context, Looper looper, OooOO0_2 clientSettings, ClientCallbacks clientCallbacks, ConnectionCallbacks2 connectionCallbacks, ConnectionCallbacks2 connectionFailedCallbacks) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedCallbacks, 0);
        this.settings = clientCallbacks;
    }
}
