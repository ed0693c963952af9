/*
 * Type that OoooOoo_2 hands out from OooOOOo and for operation code 5.
 */
package com.google.android.gms.internal.measurement;

public final class OoooOoO_2 extends o000Oo0_2 implements zzlm {
    public OoooOoO_2(o000O00_2 stubTarget) {
        super(stubTarget);
    }
}
