/*
 * Returns shared boxed Integer instances for -2000 to 1999 from a table filled at class load,
 * autoboxing anything outside.
 */
package com.threed.jpct;

public abstract class Oooo000_2 {
    public static final Integer[] OooO00o = new Integer[4000];

    public static Integer OooO00o(int n) {
        if (n < -2000 || n > 1999) {
            return n;
        }
        // -2000 maps to slot 0, 1999 to slot 3999.
        return OooO00o[n + 2000];
    }

    // Preboxed values for -2000..1999
    static {
        Integer n;
        for (int i = 0; i < OooO00o.length; ++i) {
            n = i - 2000;
            OooO00o[i] = n;
        }
    }
}
