/*
 * Queued task carrying two strings and a Bundle. Selector 0 clears a conditional user property;
 * any other value logs an event with both boolean flags true, stamped with the wall-clock time
 * captured when the task was built.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import checks.NullChecks;

public final class Oooo0OO_2 extends OoooO0_2 {
    public final int o00o0O;
    public final OoooOOO_2 o00oO0O;
    public final String o00ooo;
    public final String oo000o;
    public final Bundle o00oO0o;

    public Oooo0OO_2(OoooOOO_2 sdk, String first, String second, Bundle bundle, int i) {
        super(sdk, true);
        o00o0O = i;
        o00oO0O = sdk;
        o00ooo = first;
        oo000o = second;
        o00oO0o = bundle;
    }

    @Override
    public final void OooO00o() {
        switch (o00o0O) {
            case 0:
                {
                    zzcc service = o00oO0O.OooO0o;
                    NullChecks.checkNotNull(service);
                    service.clearConditionalUserProperty(o00ooo, oo000o, o00oO0o);
                    return;
                }
            default:
                {
                    // ooOO is System.currentTimeMillis taken in the base constructor, so the event
                    // carries the time the task was created, not the time it runs.
                    long timestamp = this.ooOO;
                    zzcc service = o00oO0O.OooO0o;
                    NullChecks.checkNotNull(service);
                    service.logEvent(o00ooo, oo000o, o00oO0o, true, true, timestamp);
                    return;
                }
        }
    }
}
