/*
 * Holds the flag "measurement.increase_param_lengths", defaulting to true and built once at class
 * load, and zzb unboxes its current Boolean value.
 */
package com.google.android.gms.internal.measurement;

import coil.disk.OooO00o_2;

public final class oOo0o0oO implements zzop {
    public static final oo0ooO_2 OooO00o = new OooO00o_2(o0OO000_2.OooO00o("com.google.android.gms.measurement"), "", "", true, true).OooOO0o("measurement.increase_param_lengths", true);

    @Override
    public final boolean zzb() {
        return ((Boolean) OooO00o.OooO00o()).booleanValue();
    }
}
