/*
 * Type that Oooooo_2 returns from OooOOOo and for operation code 5.
 */
package com.google.android.gms.internal.measurement;

public final class Oooooo0_2 extends o000Oo0_2 implements zzlm {
    public Oooooo0_2(o000O00_2 stubTarget) {
        super(stubTarget);
    }
}
