/*
 * Queued task whose OooO00o uses the selector o00o0O to pick one remote call and casts the stored
 * object to the type that call needs. Selector 0 sets a conditional user property from a Bundle,
 * selector 1 logs health data for an Exception, and any other value registers an event listener.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import checks.NullChecks;

public final class Oooo0O0_2 extends OoooO0_2 {
    public final int o00o0O;
    public final OoooOOO_2 o00ooo;
    public final Object oo000o;

    public Oooo0O0_2(OoooOOO_2 sdk, Object value, int i) {
        super(sdk, true);
        // The selector decides how oo000o is cast in OooO00o; an object of the wrong type throws
        // ClassCastException, which the base run catches and reports.
        o00o0O = i;
        o00ooo = sdk;
        oo000o = value;
    }

    @Override
    public final void OooO00o() {
        switch (o00o0O) {
            case 0:
                {
                    zzcc service = o00ooo.OooO0o;
                    NullChecks.checkNotNull(service);
                    service.setConditionalUserProperty((Bundle) this.oo000o, ooOO);
                    return;
                }
            case 1:
                {
                    zzcc service = o00ooo.OooO0o;
                    NullChecks.checkNotNull(service);
                    Exception exception = (Exception) this.oo000o;
                    // Level 5 and a fixed message are sent; the exception fills the first wrapped
                    // slot and the other two get wrapped nulls.
                    service.logHealthData(5, "Error with data collection. Data lost.",
                            new com.google.android.gms.dynamic.OooO0O0_2(exception),
                            new com.google.android.gms.dynamic.OooO0O0_2(null),
                            new com.google.android.gms.dynamic.OooO0O0_2(null));
                    return;
                }
            default:
                {
                    zzcc service = o00ooo.OooO0o;
                    NullChecks.checkNotNull(service);
                    service.registerOnMeasurementEventListener((OoooO0O_2) this.oo000o);
                    return;
                }
        }
    }

    /**
     * Fixed to selector 1 and built with false, so if this task fails the base reports it with
     * false as the third argument.
     */
    public Oooo0O0_2(OoooOOO_2 sdk, Exception e) {
        super(sdk, false);
        o00o0O = 1;
        o00ooo = sdk;
        oo000o = e;
    }
}
