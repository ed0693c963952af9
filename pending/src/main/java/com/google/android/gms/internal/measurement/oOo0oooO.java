/*
 * Shared singleton Supplier: it wraps a new oOo0o0oO flag holder through oo000o_2.OooOoo0 and
 * returns it as zzop.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.oo000o_2;

public final class oOo0oooO implements Supplier {
    public static final oOo0oooO o0OoOo0 = new oOo0oooO();
    public final Supplier Ooooooo = oo000o_2.OooOoo0(new oOo0o0oO());

    @Override
    public final Object get() {
        return (zzop) this.Ooooooo.get();
    }
}
