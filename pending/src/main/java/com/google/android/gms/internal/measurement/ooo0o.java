package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.oo000o_2;

/**
 * Shared instance; get() casts the wrapped supplier's value to zzpa.
 */
public final class ooo0o implements Supplier {
    public static final ooo0o o0OoOo0 = new ooo0o();
    public final Supplier Ooooooo = oo000o_2.OooOoo0(new oO0OO0O());

    @Override
    public final Object get() {
        return (zzpa) this.Ooooooo.get();
    }
}
