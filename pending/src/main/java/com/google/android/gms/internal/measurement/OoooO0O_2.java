/*
 * Wraps an AppMeasurementSdk$OnEventListener as a binder stub for the event-handler interface
 * named in the constructor. Transaction 1 carries an event, which is unpacked and passed to the
 * listener. Transaction 2 returns the listener's identity hash, the same value zzd gives.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.measurement.api.AppMeasurementSdk$OnEventListener;

public final class OoooO0O_2 extends OooOo0_2 implements zzci {
    public final AppMeasurementSdk$OnEventListener OooO0oO;

    public OoooO0O_2(AppMeasurementSdk$OnEventListener listener) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        OooO0oO = listener;
    }

    @Override
    public final boolean OooO0OO(int i, Parcel parcel, Parcel reply) {
        // Codes other than 1 and 2 return false without writing to reply.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            int identityHashCode = System.identityHashCode(OooO0oO);
            reply.writeNoException();
            reply.writeInt(identityHashCode);
        } else {
            // The read order is string, string, Bundle, long and must match the sender; the
            // listener receives them as long, Bundle, string, string.
            String first = parcel.readString();
            String second = parcel.readString();
            Bundle bundle = (Bundle) OooOo0O_2.OooO00o(parcel, Bundle.CREATOR);
            long readLong = parcel.readLong();
            // OooOo0O_2.OooO0O0 runs after all reads and before the listener is called.
            OooOo0O_2.OooO0O0(parcel);
            o0000OoO(readLong, bundle, first, second);
            reply.writeNoException();
        }
        return true;
    }

    @Override
    public final void o0000OoO(long l, Bundle bundle, String first, String second) {
        OooO0oO.OooO00o(l, bundle, first, second);
    }

    @Override
    public final int zzd() {
        return System.identityHashCode(OooO0oO);
    }
}
