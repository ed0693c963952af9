/*
 * Queued task with three Object slots whose meaning depends on the selector the constructor sets.
 * Selector 0 loads the measurement dynamite module, stores the service on the sdk and initializes
 * it. Selector 1 asks for the max user properties, and 2 and 3 forward activity-created and
 * save-instance-state events. For 0 and 1, o00ooo is the OoooOOO_2 itself, while 2 and 3 store an
 * o000oOoO_2 owner and reach the service through its ooOO. Selectors 1 to 3 read OooO0o, which
 * selector 0 sets.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule$LoadingException;

import checks.NullChecks;

public final class Oooo0o_2 extends OoooO0_2 {
    public final int o00o0O;
    public final Object o00ooo;
    public final Object oo000o;
    public final Object o00oO0o;

    /**
     * Used for selectors 0 and 1: first is the Context or the name String, second is the Bundle or
     * the callback.
     */
    public Oooo0o_2(OoooOOO_2 sdk, Object first, Object second, int i) {
        super(sdk, true);
        o00o0O = i;
        o00ooo = sdk;
        oo000o = first;
        o00oO0o = second;
    }

    @Override
    public final void OooO00o() {
        switch (o00o0O) {
            case 0:
                // Load the measurement module and initialize the remote service
                try {
                    // Any exception from here up to the initialize call falls to the outer catch
                    // and is reported with true and false.
                    NullChecks.checkNotNull((Context) this.oo000o);
                    OoooOOO_2 sdk = (OoooOOO_2) this.o00ooo;
                    Context context = (Context) this.oo000o;
                    // getClass here only forces a null check on sdk.
                    sdk.getClass();
                    zzcc service;
                    try {
                        service = OooOooO_2.asInterface(com.google.android.gms.dynamite.OooO00o_2.OooO0OO(context,
                                com.google.android.gms.dynamite.OooO00o_2.OooO0OO,
                                "com.google.android.gms.measurement.dynamite")
                                .OooO0O0("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
                    } catch (DynamiteModule$LoadingException e) {
                        // A module that fails to load is reported but not rethrown; service stays
                        // null, so the warning branch below runs instead of initialize.
                        sdk.OooO00o(e, true, false);
                        service = null;
                    }
                    sdk.OooO0o = service;
                    // With no service nothing is initialized, and OooO0o stays null for the tasks
                    // that read it later.
                    if (((OoooOOO_2) this.o00ooo).OooO0o == null) {
                        ((OoooOOO_2) this.o00ooo).getClass();
                        Log.w("FA", "Failed to connect to measurement client.");
                    } else {
                        int version = com.google.android.gms.dynamite.OooO00o_2.OooO00o((Context) this.oo000o,
                                "com.google.android.gms.measurement.dynamite");
                        int otherVersion = com.google.android.gms.dynamite.OooO00o_2.OooO0Oo((Context) this.oo000o,
                                "com.google.android.gms.measurement.dynamite", false);
                        // Example: version 5 and otherVersion 3 give max 5 and flag true; with
                        // equal versions the flag is false.
                        int max = Math.max(version, otherVersion);
                        // The fixed 73000L fills the first long, the three middle strings stay
                        // null, the Bundle slot takes o00oO0o, and the last string comes from
                        // o0OoOo0_2.OooO0O0 on the context.
                        Oooo00o_2 params = new Oooo00o_2(73000L, max, otherVersion < version, null, null, null, (Bundle) o00oO0o,
                                com.google.android.gms.measurement.internal.o0OoOo0_2.OooO0O0((Context) this.oo000o));
                        zzcc connectedService = ((OoooOOO_2) this.o00ooo).OooO0o;
                        NullChecks.checkNotNull(connectedService);
                        Context appContext = (Context) this.oo000o;
                        // initialize gets ooOO, the wall-clock time at task creation.
                        connectedService.initialize(new com.google.android.gms.dynamic.OooO0O0_2(appContext), params, ooOO);
                    }
                } catch (Exception e) {
                    ((OoooOOO_2) this.o00ooo).OooO00o(e, true, false);
                }
                return;
            case 1:
                {
                    zzcc service = ((OoooOOO_2) this.o00ooo).OooO0o;
                    NullChecks.checkNotNull(service);
                    // For this selector, oo000o is the name and o00oO0o the callback; if the call
                    // is skipped or throws, OooO0O0 answers that callback with null.
                    service.getMaxUserProperties((String) this.oo000o, (OooOoOO) o00oO0o);
                    return;
                }
            case 2:
                {
                    // Only the screen service entry of the saved state is passed on
                    Bundle bundle;
                    // Null saved state gives null. State without the key, or with a non-Bundle
                    // value under it, gives an empty Bundle. Any other keys are dropped.
                    if ((Bundle) o00oO0o != null) {
                        bundle = new Bundle();
                        if (((Bundle) o00oO0o).containsKey("com.google.app_measurement.screen_service")) {
                            Object screenService = ((Bundle) o00oO0o).get("com.google.app_measurement.screen_service");
                            if (screenService instanceof Bundle) {
                                bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) screenService);
                            }
                        }
                    } else {
                        bundle = null;
                    }
                    // Here o00ooo is an o000oOoO_2, and the service comes from its ooOO, the same
                    // OoooOOO_2 that was handed to super.
                    zzcc service = ((o000oOoO_2) this.o00ooo).ooOO.OooO0o;
                    NullChecks.checkNotNull(service);
                    Activity activity = (Activity) this.oo000o;
                    // Activity events carry o00O0O, the elapsed-realtime value captured when the
                    // task was created.
                    service.onActivityCreated(new com.google.android.gms.dynamic.OooO0O0_2(activity), bundle, o00O0O);
                    return;
                }
            default:
                {
                    zzcc service = ((o000oOoO_2) this.o00ooo).ooOO.OooO0o;
                    NullChecks.checkNotNull(service);
                    Activity activity = (Activity) this.oo000o;
                    service.onActivitySaveInstanceState(new com.google.android.gms.dynamic.OooO0O0_2(activity),
                            (OooOoOO) o00oO0o, o00O0O);
                    return;
                }
        }
    }

    @Override
    public void OooO0O0() {
        switch (o00o0O) {
            // Selector 1 answers its callback with null when the base run skips or fails the call.
            case 1:
                ((OooOoOO) o00oO0o).OooO0oo(null);
                return;
            default:
                return;
        }
    }

    /**
     * Sets selector 3, with the callback kept in o00oO0o for onActivitySaveInstanceState.
     */
    public Oooo0o_2(o000oOoO_2 owner, Activity activity, OooOoOO callback) {
        super(owner.ooOO, true);
        o00o0O = 3;
        o00ooo = owner;
        oo000o = activity;
        o00oO0o = callback;
    }

    /**
     * Sets selector 2, with the saved-state Bundle kept in o00oO0o and filtered in OooO00o before
     * use.
     */
    public Oooo0o_2(o000oOoO_2 owner, Bundle bundle, Activity activity) {
        super(owner.ooOO, true);
        o00o0O = 2;
        o00ooo = owner;
        o00oO0o = bundle;
        oo000o = activity;
    }
}
