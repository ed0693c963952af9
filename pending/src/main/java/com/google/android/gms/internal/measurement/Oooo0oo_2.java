/*
 * Queued task holding one callback; the selector picks which single-value query is sent with it.
 * Selector 0 asks for the gmp app id, 1 for the cached app instance id and 2 to generate an event
 * id. Selector 3 asks for the current screen name, and any other value for the current screen
 * class. If the base run skips the call or it throws, OooO0O0 answers the callback with null for
 * every selector.
 */
package com.google.android.gms.internal.measurement;

import checks.NullChecks;

public final class Oooo0oo_2 extends OoooO0_2 {
    public final int o00o0O;
    public final OoooOOO_2 oo000o;
    public final OooOoOO o00ooo;

    public Oooo0oo_2(OoooOOO_2 sdk, OooOoOO callback, int i) {
        super(sdk, true);
        // Values above 3 and negative values all fall to the screen-class query, so no selector
        // value is rejected.
        o00o0O = i;
        oo000o = sdk;
        o00ooo = callback;
    }

    @Override
    public final void OooO00o() {
        switch (o00o0O) {
            case 0:
                {
                    zzcc service = oo000o.OooO0o;
                    NullChecks.checkNotNull(service);
                    service.getGmpAppId(o00ooo);
                    return;
                }
            case 1:
                {
                    zzcc service = oo000o.OooO0o;
                    NullChecks.checkNotNull(service);
                    service.getCachedAppInstanceId(o00ooo);
                    return;
                }
            case 2:
                {
                    zzcc service = oo000o.OooO0o;
                    NullChecks.checkNotNull(service);
                    service.generateEventId(o00ooo);
                    return;
                }
            case 3:
                {
                    zzcc service = oo000o.OooO0o;
                    NullChecks.checkNotNull(service);
                    service.getCurrentScreenName(o00ooo);
                    return;
                }
            default:
                {
                    zzcc service = oo000o.OooO0o;
                    NullChecks.checkNotNull(service);
                    service.getCurrentScreenClass(o00ooo);
                    return;
                }
        }
    }

    @Override
    public final void OooO0O0() {
        // All five branches do the same thing, so the callback always gets exactly one null result
        // when its query is skipped or fails.
        switch (o00o0O) {
            case 0:
                o00ooo.OooO0oo(null);
                return;
            case 1:
                o00ooo.OooO0oo(null);
                return;
            case 2:
                o00ooo.OooO0oo(null);
                return;
            case 3:
                o00ooo.OooO0oo(null);
                return;
            default:
                o00ooo.OooO0oo(null);
                return;
        }
    }
}
