/*
 * Shared singleton Supplier: it wraps a new oO0 through oo000o_2.OooOoo0 and returns the supplied
 * value cast to zznx.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.oo000o_2;

public final class oOo0000O implements Supplier {
    public static final oOo0000O o0OoOo0 = new oOo0000O();
    public final Supplier Ooooooo = oo000o_2.OooOoo0(new oO0());

    @Override
    public final Object get() {
        return (zznx) this.Ooooooo.get();
    }
}
