/*
 * Shared singleton Supplier over an oO0O000 wrapped by oo000o_2.OooOoo0, returned as zzoc. The
 * static OooO00o fetches from the shared instance only to check it.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.oo000o_2;

public final class oOo000o0 implements Supplier {
    public static final oOo000o0 o0OoOo0 = new oOo000o0();
    public final Supplier Ooooooo = oo000o_2.OooOoo0(new oO0O000());

    public static boolean OooO00o() {
        // Throws if no instance is supplied
        ((zzoc) o0OoOo0.get()).getClass();
        // Reached only when the supplied value passed the cast and was non-null, so the result is
        // always true.
        return true;
    }

    @Override
    public final Object get() {
        return (zzoc) this.Ooooooo.get();
    }
}
