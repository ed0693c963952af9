/*
 * Queued task carrying one string. Selectors 0 and 1 begin and end ad unit exposure for it,
 * stamped with the elapsed-realtime value from creation. Any other value calls setUserProperty
 * with "fcm", "_ln", the wrapped string and true, stamped with wall-clock time.
 */
package com.google.android.gms.internal.measurement;

import checks.NullChecks;

public final class Oooo0oO_2 extends OoooO0_2 {
    public final int o00o0O;
    public final OoooOOO_2 oo000o;
    public final String o00ooo;

    public Oooo0oO_2(OoooOOO_2 sdk, String value, int i) {
        super(sdk, true);
        o00o0O = i;
        oo000o = sdk;
        o00ooo = value;
    }

    @Override
    public final void OooO00o() {
        switch (o00o0O) {
            case 0:
                {
                    zzcc service = oo000o.OooO0o;
                    NullChecks.checkNotNull(service);
                    // o00O0O is SystemClock.elapsedRealtime from the base constructor; the default
                    // branch uses the wall-clock ooOO instead.
                    service.beginAdUnitExposure(this.o00ooo, o00O0O);
                    return;
                }
            case 1:
                {
                    zzcc service = oo000o.OooO0o;
                    NullChecks.checkNotNull(service);
                    service.endAdUnitExposure(this.o00ooo, o00O0O);
                    return;
                }
            default:
                {
                    zzcc service = oo000o.OooO0o;
                    NullChecks.checkNotNull(service);
                    String value = this.o00ooo;
                    service.setUserProperty("fcm", "_ln", new com.google.android.gms.dynamic.OooO0O0_2(value), true,
                            ooOO);
                    return;
                }
        }
    }
}
