/*
 * Shared singleton Supplier: it wraps a new oOo000Oo through oo000o_2.OooOoo0 and returns the
 * supplied value cast to zznw.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.oo000o_2;

public final class oOo00ooO implements Supplier {
    public static final oOo00ooO o0OoOo0 = new oOo00ooO();
    public final Supplier Ooooooo = oo000o_2.OooOoo0(new oOo000Oo());

    @Override
    public final Object get() {
        return (zznw) this.Ooooooo.get();
    }
}
