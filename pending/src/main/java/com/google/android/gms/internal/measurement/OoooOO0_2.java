/*
 * Shared Callable that builds a fresh o000o0O0_2 named "internal.platform" on each call and puts a
 * "getVersion" entry into its o00O0O map.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

public final class OoooOO0_2 implements Callable {
    public static final OoooOO0_2 OooO00o = new OoooOO0_2();

    @Override
    public final Object call() {
        OooO_2 platform = new o000o0O0_2("internal.platform", 4);
        platform.o00O0O.put("getVersion", new o000o0O0_2("getVersion", 3));
        return platform;
    }
}
