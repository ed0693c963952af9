/*
 * Holds the app object given at construction, which must be non-null. OooO0oO takes the app's
 * OooOO0 worker, passes it to Ooooo0o_2.OooOO0O, then calls OooO0oO on that worker.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

import common.Checks;

public abstract class OoooooO_2 implements zzgt {
    public final Ooooo0o_2 OooO00o;

    public OoooooO_2(Ooooo0o_2 app) {
        Checks.checkNotNull(app);
        this.OooO00o = app;
    }

    @Override
    public final Ooooo00_2 OooO00o() {
        throw null;
    }

    @Override
    public final Oooo00o_2 OooO0O0() {
        throw null;
    }

    @Override
    public final Clock OooO0OO() {
        throw null;
    }

    @Override
    public final OooOo0o_2 OooO0Oo() {
        throw null;
    }

    @Override
    public final Context OooO0o() {
        throw null;
    }

    /**
     * Subclasses may override this check; the base version delegates wholly to the worker.
     */
    public void OooO0oO() {
        Ooooo00_2 worker = this.OooO00o.OooOO0;
        Ooooo0o_2.OooOO0O(worker);
        worker.OooO0oO();
    }
}
