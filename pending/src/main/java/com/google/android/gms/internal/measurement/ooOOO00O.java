/*
 * Shared singleton Supplier: it wraps a new oO0OO00 through oo000o_2.OooOoo0 and returns the
 * supplied value cast to zzov.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.oo000o_2;

public final class ooOOO00O implements Supplier {
    public static final ooOOO00O o0OoOo0 = new ooOOO00O();
    public final Supplier Ooooooo = oo000o_2.OooOoo0(new oO0OO00());

    @Override
    public final Object get() {
        return (zzov) this.Ooooooo.get();
    }
}
