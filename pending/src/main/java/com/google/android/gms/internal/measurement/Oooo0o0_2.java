/*
 * Queued task with two strings and one object whose type depends on the selector. The callback
 * constructor sets 0 and asks for conditional user properties; the Activity constructor sets 1 and
 * sets the current screen at the wall-clock time the task was created. OooO0O0 gives the
 * selector-0 callback a null result when the call is skipped or fails.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;

import checks.NullChecks;

public final class Oooo0o0_2 extends OoooO0_2 {
    public final int o00o0O;
    public final OoooOOO_2 o00oO0o;
    public final Object o00oO0O;
    public final String o00ooo;
    public final String oo000o;

    public Oooo0o0_2(OoooOOO_2 sdk, Activity activity, String first, String second) {
        super(sdk, true);
        o00o0O = 1;
        o00oO0o = sdk;
        o00oO0O = activity;
        o00ooo = first;
        oo000o = second;
    }

    @Override
    public final void OooO00o() {
        switch (o00o0O) {
            case 0:
                {
                    zzcc service = o00oO0o.OooO0o;
                    NullChecks.checkNotNull(service);
                    service.getConditionalUserProperties(o00ooo, oo000o, (OooOoOO) this.o00oO0O);
                    return;
                }
            default:
                {
                    zzcc service = o00oO0o.OooO0o;
                    NullChecks.checkNotNull(service);
                    Activity activity = (Activity) this.o00oO0O;
                    service.setCurrentScreen(new com.google.android.gms.dynamic.OooO0O0_2(activity), o00ooo, oo000o, ooOO);
                    return;
                }
        }
    }

    @Override
    public void OooO0O0() {
        switch (o00o0O) {
            case 0:
                // Deliver an empty result to the waiting receiver
                ((OooOoOO) o00oO0O).OooO0oo(null);
                return;
            // Selector 1 holds an Activity, not a callback, so there is nothing to answer.
            default:
                return;
        }
    }

    public Oooo0o0_2(OoooOOO_2 sdk, String first, String second, OooOoOO callback) {
        super(sdk, true);
        o00o0O = 0;
        o00oO0o = sdk;
        o00ooo = first;
        oo000o = second;
        o00oO0O = callback;
    }
}
