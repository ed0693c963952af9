/*
 * Holds a string that the logger prints unchanged, even when redacting.
 */
package com.google.android.gms.measurement.internal;

public final class Oooo00O_2 {
    public final String OooO00o;

    public Oooo00O_2(String value) {
        this.OooO00o = value;
    }
}
