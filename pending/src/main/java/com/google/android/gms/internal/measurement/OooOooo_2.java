/*
 * Client-side binder proxy for the receiver interface named in the constructor; OooO0oo sends one
 * Bundle through it.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class OooOooo_2 extends com.google.android.gms.internal.common.OooO00o_2 implements zzcf {
    public OooOooo_2(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 3);
    }

    @Override
    public final void OooO0oo(Bundle bundle) {
        // The parcel comes from the inherited o000oooO, OooOo0O_2.OooO0OO puts the bundle in it,
        // and o00 sends it with code 1.
        Parcel parcel = o000oooO();
        OooOo0O_2.OooO0OO(parcel, bundle);
        o00(parcel, 1);
    }
}
