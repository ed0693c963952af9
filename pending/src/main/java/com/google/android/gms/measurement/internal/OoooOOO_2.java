/*
 * Adapts an interceptor object to the zzo event callback. OooO00o(...) casts the interceptor to
 * zzci and forwards the event to it unchanged. A RemoteException from that call is logged through
 * the owning service's logger and is not propagated.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.internal.measurement.zzo;

public final class OoooOOO_2 implements zzo, zzgy {
    // The event interceptor that events are forwarded to
    public Object OooO00o;
    public final Object OooO0O0;

    /**
     * This constructor leaves the interceptor null, so it must be assigned before OooO00o(...) is
     * called.
     */
    public OoooOOO_2(o0000oo_2 owner) {
        this.OooO0O0 = owner;
    }

    @Override // com.google.android.gms.internal.measurement.zzo
    public void OooO00o(long time, Bundle bundle, String first, String second) {
        try {
            ((zzci) this.OooO00o).o0000OoO(time, bundle, first, second);
        } catch (RemoteException e) {
            // In the catch block the owner is cast to AppMeasurementDynamiteService to reach its
            // logger.
            AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.OooO0O0;
            Ooooo0o_2 instance = service.OooO0oO;
            // When the service has no OooO0oO instance, the exception is dropped without being
            // logged.
            if (instance != null) {
                Oooo00o_2 logger = instance.OooO;
                Ooooo0o_2.OooOO0O(logger);
                logger.OooO.OooO0O0(e, "Event interceptor threw exception");
            }
        }
    }

    public OoooOOO_2(Object owner, Object interceptor) {
        this.OooO0O0 = owner;
        this.OooO00o = interceptor;
    }
}
