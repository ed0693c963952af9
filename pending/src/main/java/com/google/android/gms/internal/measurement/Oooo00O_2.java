/*
 * Binder proxy that adds nothing to its base; the binder, descriptor and int go to the parent
 * constructor unchanged.
 */
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public final class Oooo00O_2 extends com.google.android.gms.internal.common.OooO00o_2 implements zzck {
    public Oooo00O_2(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
