/*
 * Connects a BaseGmsClient to the measurement service. The base client binds using the start
 * action, service descriptor and minimum APK version given here, then passes the binder it gets
 * back to createServiceInterface. That method turns the binder into the interface the callers use.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GmsClientSupervisor;

public final class OooOooo_2 extends BaseGmsClient {
    public OooOooo_2(Context context, Looper looper, GmsClientSupervisor gmsBelveDor, GoogleApiAvailabilityLight apiAvailability, int serviceId, BaseGmsClient.BaseConnectionCallbacks baseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener baseOnConnectionFailedListener, String clientName) {
        super(context, looper, gmsBelveDor, apiAvailability, serviceId, baseConnectionCallbacks, baseOnConnectionFailedListener, clientName);
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives a null interface, and no proxy is made.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface finds a matching object only when the service lives in this process,
        // so it can be called directly; in any other case the raw binder is wrapped in a new
        // OooOoOO.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
        return queryLocalInterface instanceof zzee ? (zzee) queryLocalInterface : new OooOoOO(iBinder);
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient
    public final int getMinApkVersion() {
        // BaseGmsClient compares this with the installed Google Play services version before it
        // binds.
        return 12451000;
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient
    public final String getStartServiceAction() {
        return "com.google.android.gms.measurement.START";
    }
}
