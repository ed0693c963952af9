/*
 * Exposes libcore.io.Memory's Class object as a constant set when this class initializes.
 */
package com.google.android.gms.internal.measurement;

import libcore.io.Memory;

public abstract class o0OO0O0 {
    public static final Class OooO00o = Memory.class;
}
