/*
 * Holds the flag "measurement.collection.service.update_with_analytics_fix", defaulting to false
 * and built once at class load, and zza unboxes its current Boolean value.
 */
package com.google.android.gms.internal.measurement;

import coil.disk.OooO00o_2;

public final class oOO0O00O implements zzpy {
    public static final oo0ooO_2 OooO00o = new OooO00o_2(o0OO000_2.OooO00o("com.google.android.gms.measurement"), "", "", true, true).OooOO0o("measurement.collection.service.update_with_analytics_fix", false);

    @Override
    public final boolean zza() {
        return ((Boolean) OooO00o.OooO00o()).booleanValue();
    }
}
