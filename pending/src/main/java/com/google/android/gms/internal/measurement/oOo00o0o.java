/*
 * Shared singleton Supplier: it wraps a new oO0OO00o through oo000o_2.OooOoo0 and returns the
 * supplied value cast to zznr.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Supplier;
import com.google.common.base.oo000o_2;

public final class oOo00o0o implements Supplier {
    public static final oOo00o0o o0OoOo0 = new oOo00o0o();
    public final Supplier Ooooooo = oo000o_2.OooOoo0(new oO0OO00o());

    @Override
    public final Object get() {
        return (zznr) this.Ooooooo.get();
    }
}
