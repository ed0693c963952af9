/*
 * Reads and writes raw field memory at offsets through the Unsafe held by the superclass. Booleans
 * are stored as single bytes, doubles as 64-bit patterns and floats as 32-bit patterns. Byte
 * access goes through helpers in oO000Oo0, and the static flag oO000Oo0.OooO0oO picks which byte
 * order is used.
 */
package com.google.android.gms.internal.measurement;

import sun.misc.Unsafe;

public final class ooOOOOoo extends oO0OOo0o {
    /**
     * Selector passed at construction; every switch on it runs identical code in each branch, so
     * its value does not change behaviour.
     */
    public final int OooO0O0;

    public ooOOOOoo(Unsafe unsafe, int i) {
        super(unsafe);
        this.OooO0O0 = i;
    }

    /**
     * Reads a boolean stored as one byte by loading the aligned 4-byte int that contains it and
     * shifting that byte down.
     */
    @Override
    public final boolean OooO(long j, Object obj) {
        int i = this.OooO0O0;
        if (oO000Oo0.OooO0oO) {
            switch (i) {
                case 0:
                    // With the flag set, byte 0 of a word sits at the top. For j=6 the word is
                    // read at offset 4 and shifted by ((~6)&3)<<3 = 8.
                    return ((byte) (oO000Oo0.OooO0OO.OooOO0((~3L) & j, obj) >>> ((int) ((~j) & 3) << 3))) != 0;
                default:
                    return ((byte) (oO000Oo0.OooO0OO.OooOO0((~3L) & j, obj) >>> ((int) ((~j) & 3) << 3))) != 0;
            }
        }
        switch (i) {
            case 0:
                // Otherwise byte 0 sits at the bottom; for j=6 the shift is (6&3)<<3 = 16. Any
                // nonzero byte counts as true.
                return ((byte) (oO000Oo0.OooO0OO.OooOO0((~3L) & j, obj) >>> ((int) (j & 3) << 3))) != 0;
            default:
                return ((byte) (oO000Oo0.OooO0OO.OooOO0((~3L) & j, obj) >>> ((int) (j & 3) << 3))) != 0;
        }
    }

    /**
     * Loads the 64-bit pattern with OooOO0O and reinterprets it as a double, without any numeric
     * conversion.
     */
    @Override
    public final double OooO00o(long j, Object obj) {
        switch (this.OooO0O0) {
            case 0:
                return Double.longBitsToDouble(OooOO0O(j, obj));
            default:
                return Double.longBitsToDouble(OooOO0O(j, obj));
        }
    }

    /**
     * Loads the 32-bit pattern with OooOO0 and reinterprets it as a float.
     */
    @Override
    public final float OooO0oo(long j, Object obj) {
        switch (this.OooO0O0) {
            case 0:
                return Float.intBitsToFloat(OooOO0(j, obj));
            default:
                return Float.intBitsToFloat(OooOO0(j, obj));
        }
    }

    @Override
    public final void OooO0oO(Object obj, long j, boolean z) {
        int i = this.OooO0O0;
        // Maps true to 1 and false to 0, so it matches the nonzero test in the boolean read.
        byte b = (byte) (z ? 1 : 0);
        if (oO000Oo0.OooO0oO) {
            switch (i) {
                case 0:
                    oO000Oo0.OooO0oO(obj, j, b);
                    return;
                default:
                    oO000Oo0.OooO0oO(obj, j, b);
                    return;
            }
        }
        switch (i) {
            case 0:
                oO000Oo0.OooO0oo(obj, j, b);
                return;
            default:
                oO000Oo0.OooO0oo(obj, j, b);
                return;
        }
    }

    /**
     * Stores a raw byte using the same flag-based choice of helper as the boolean write.
     */
    @Override
    public final void OooO0O0(Object obj, long j, byte b) {
        switch (this.OooO0O0) {
            case 0:
                if (!oO000Oo0.OooO0oO) {
                    oO000Oo0.OooO0oo(obj, j, b);
                    return;
                } else {
                    oO000Oo0.OooO0oO(obj, j, b);
                    return;
                }
            default:
                if (!oO000Oo0.OooO0oO) {
                    oO000Oo0.OooO0oo(obj, j, b);
                    return;
                } else {
                    oO000Oo0.OooO0oO(obj, j, b);
                    return;
                }
        }
    }

    /**
     * Stores the exact bit pattern of the double, so NaN payloads and -0.0 survive a round trip
     * through the read above.
     */
    @Override
    public final void OooO0OO(Object obj, long j, double d) {
        switch (this.OooO0O0) {
            case 0:
                OooO0o(obj, j, Double.doubleToLongBits(d));
                return;
            default:
                OooO0o(obj, j, Double.doubleToLongBits(d));
                return;
        }
    }

    @Override
    public final void OooO0Oo(Object obj, long j, float f) {
        switch (this.OooO0O0) {
            case 0:
                OooO0o0(obj, j, Float.floatToIntBits(f));
                return;
            default:
                OooO0o0(obj, j, Float.floatToIntBits(f));
                return;
        }
    }
}
