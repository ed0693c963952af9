package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.oo000o_2;

/**
 * Shared instance; get() casts the wrapped supplier's value to zzpt.
 */
public final class ooooO000 implements Supplier {
    public static final ooooO000 o0OoOo0 = new ooooO000();
    public final Supplier Ooooooo = oo000o_2.OooOoo0(new oOO0O000());

    @Override
    public final Object get() {
        return (zzpt) this.Ooooooo.get();
    }
}
