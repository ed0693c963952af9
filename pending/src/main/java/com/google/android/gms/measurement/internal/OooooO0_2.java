/*
 * Returns the result of one of two store queries, with the kind fixed at construction choosing
 * which. Each branch calls OooO0o0 on the owner's service first. It then reads that service's
 * OooO0OO store, passes it to o0000OOO_2.Oooo0, and queries it with the three strings in
 * constructor order.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

public final class OooooO0_2 implements Callable {
    /**
     * Kinds 0 and 1 call Oooo0O0; kind 2 and any other value call Oooo00O.
     */
    public final int OooO00o;
    public final Oooooo_2 OooO0o0;
    public final String OooO0O0;
    public final String OooO0OO;
    public final String OooO0Oo;

    public OooooO0_2(Oooooo_2 owner, String first, String second, String third, int kind) {
        this.OooO00o = kind;
        this.OooO0o0 = owner;
        this.OooO0O0 = first;
        this.OooO0OO = second;
        this.OooO0Oo = third;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Cases 0 and 1 are identical, as are case 2 and default, so a kind of 7 runs exactly what
        // kind 2 runs.
        switch (this.OooO00o) {
            case 0: {
                // The store field is read only after this call on the service returns.
                this.OooO0o0.OooO0oO_2.OooO0o0();
                OooOO0_2 store = this.OooO0o0.OooO0oO_2.OooO0OO;
                o0000OOO_2.Oooo0(store);
                return store.Oooo0O0(this.OooO0O0, this.OooO0OO, this.OooO0Oo);
            }
            case 1: {
                this.OooO0o0.OooO0oO_2.OooO0o0();
                OooOO0_2 store = this.OooO0o0.OooO0oO_2.OooO0OO;
                o0000OOO_2.Oooo0(store);
                return store.Oooo0O0(this.OooO0O0, this.OooO0OO, this.OooO0Oo);
            }
            case 2: {
                this.OooO0o0.OooO0oO_2.OooO0o0();
                OooOO0_2 store = this.OooO0o0.OooO0oO_2.OooO0OO;
                o0000OOO_2.Oooo0(store);
                return store.Oooo00O(this.OooO0O0, this.OooO0OO, this.OooO0Oo);
            }
            default: {
                this.OooO0o0.OooO0oO_2.OooO0o0();
                OooOO0_2 store = this.OooO0o0.OooO0oO_2.OooO0OO;
                o0000OOO_2.Oooo0(store);
                return store.Oooo00O(this.OooO0O0, this.OooO0OO, this.OooO0Oo);
            }
        }
    }
}
