/*
 * Callable whose behaviour depends on the constructor used. The first constructor's task returns a
 * new o000O0O_2 built from the owner's OooOO0O. The second constructor's task calls OooO0o0 on the
 * client's OooO0oO_2, then OooO0oO on that object's OooO0oo, and always ends by throwing
 * IllegalStateException.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.o000O0O_2;

import java.util.concurrent.Callable;

public final class OoooOO0_2 implements Callable {
    // Selects the branch of call(): 0 for the first constructor, 1 for the second
    public final int OooO00o;
    /**
     * Holds either the owner or the client, and call() casts it back according to OooO00o.
     */
    public final Object OooO0O0;

    public OoooOO0_2(OoooOOo_2 owner) {
        this.OooO00o = 0;
        this.OooO0O0 = owner;
    }

    public OoooOO0_2(Oooooo_2 client, OooOOo_2 request, String str) {
        this.OooO00o = 1;
        this.OooO0O0 = client;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.OooO00o;
        Object obj = this.OooO0O0;
        switch (i) {
            case 0:
                return new o000O0O_2(((OoooOOo_2) obj).OooOO0O);
            // Any value other than 0 reaches this branch, and it never returns normally.
            default:
                Oooooo_2 client = (Oooooo_2) obj;
                client.OooO0oO_2.OooO0o0();
                Oooo0OO_2 target = client.OooO0oO_2.OooO0oo;
                o0000OOO_2.Oooo0(target);
                target.OooO0oO();
                throw new IllegalStateException("Unexpected call on client side");
        }
    }
}
