/*
 * Adds no members; it passes its o000O00_2 to the o000Oo0_2 constructor and implements zzlm.
 */
package com.google.android.gms.internal.measurement;

public final class OoooOOo_2 extends o000Oo0_2 implements zzlm {
    public OoooOOo_2(o000O00_2 base) {
        super(base);
    }
}
