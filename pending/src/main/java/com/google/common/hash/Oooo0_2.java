/*
 * Picks once, at class initialization, the Supplier stored in OooO00o: OooOo_2 if a LongAdder can
 * be constructed, otherwise Oooo000.
 */
package com.google.common.hash;

import com.google.common.base.Supplier;

public abstract class Oooo0_2
{
    public static final Supplier OooO00o;
    
    static {
        Supplier supplier;
        try {
            new LongAdder();
            supplier = new OooOo_2();
        }
        catch (Throwable e) {
            // LongAdder is not usable here
            supplier = new Oooo000();
        }
        OooO00o = supplier;
    }
}
