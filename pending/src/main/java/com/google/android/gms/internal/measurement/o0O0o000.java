/*
 * Pairs a context with a possibly null supplier and gives equality, hashing and text based on both
 * values.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

import com.google.common.base.Supplier;

/**
 * Holds the context and the optional hermetic file overrides used for flags.
 */
public final class o0O0o000 {
    public final Context OooO00o;
    public final Supplier OooO0O0;
    
    public o0O0o000(final Context context, final Supplier hermeticFileOverrides) {
        this.OooO00o = context;
        this.OooO0O0 = hermeticFileOverrides;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o != this) {
            if (o instanceof o0O0o000) {
                final o0O0o000 flagsContext = (o0O0o000)o;
                // The context is compared with equals without a null check, so a null context
                // throws NullPointerException here; only the supplier comparison is null-safe.
                if (this.OooO00o.equals(flagsContext.OooO00o)) {
                    final Supplier hermeticFileOverrides = flagsContext.OooO0O0;
                    final Supplier hermeticFileOverrides2 = this.OooO0O0;
                    if ((hermeticFileOverrides2 == null) ? (hermeticFileOverrides == null) : hermeticFileOverrides2.equals(hermeticFileOverrides)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Mixes both fields the way equals compares them. With a null supplier and a context hash
        // of 0, the result is (0 ^ 1000003) * 1000003, which overflows int to -721379959.
        final int n = (this.OooO00o.hashCode() ^ 0xF4243) * 1000003;
        final Supplier hermeticFileOverrides = this.OooO0O0;
        return n ^ ((hermeticFileOverrides == null) ? 0 : hermeticFileOverrides.hashCode());
    }
    
    @Override
    public final String toString() {
        // String.valueOf prints a null supplier as "null" instead of throwing.
        return androidx.camera.camera2.internal.OooOO0O_2.OooOOO("FlagsContext{context=", String.valueOf(this.OooO00o),
                ", hermeticFileOverrides=", String.valueOf(this.OooO0O0), "}");
    }
}
