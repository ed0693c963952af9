/*
 * Queues a user-property lookup for the measurement service. The task keeps the origin, the name,
 * the include flag and the result callback. When it runs, it reads the service from the OoooOOO_2
 * object, checks that it is not null and passes all four values on.
 */
package com.google.android.gms.internal.measurement;

import util.Preconditions;

public final class Oooo_2 extends OoooO0_2 {
    public final String o00o0O;
    public final String o00ooo;
    public final boolean oo000o;
    public final OooOoOO o00oO0o;
    public final OoooOOO_2 o00oO0O;

    public Oooo_2(OoooOOO_2 appMeasurementImpl, String origin, String name, boolean includeInternal, OooOoOO resultCallback) {
        super(appMeasurementImpl, true);
        this.o00oO0O = appMeasurementImpl;
        this.o00o0O = origin;
        this.o00ooo = name;
        this.oo000o = includeInternal;
        this.o00oO0o = resultCallback;
    }

    @Override
    public final void OooO00o() {
        zzcc measurementService = this.o00oO0O.OooO0o;
        Preconditions.checkNotNull(measurementService);
        measurementService.getUserProperties(this.o00o0O, this.o00ooo, this.oo000o, this.o00oO0o);
    }

    @Override
    public final void OooO0O0() {
        // This alternate entry point hands the callback null instead of a result.
        this.o00oO0o.OooO0oo(null);
    }
}
