/*
 * Abstract zzlc base, marked RandomAccess, that passes false to o0OO0's constructor.
 */
package com.google.android.gms.internal.measurement;

import java.util.RandomAccess;

public abstract class o0OOooO0 extends o0OO0 implements zzlc, RandomAccess {
    protected o0OOooO0() {
        super(false);
    }
}
