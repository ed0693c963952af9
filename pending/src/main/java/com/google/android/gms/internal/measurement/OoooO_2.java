/*
 * Runs one activity lifecycle callback against the measurement service as a queued task. The
 * constructor keeps the owning pair object, the activity and a type code. When the task runs,
 * OooO00o reads the service from the pair's ooOO holder and checks that it is not null. It then
 * calls the matching lifecycle method with the activity wrapped in OooO0O0_2.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import com.google.android.gms.dynamic.OooO0O0_2;
import util.Preconditions;

public final class OoooO_2 extends OoooO0_2 {
    public final int o00o0O;
    public final Activity o00ooo;
    public final o000oOoO_2 oo000o;

    public OoooO_2(o000oOoO_2 activityPair, Activity activity, int callbackType) {
        // The superclass gets the pair's ooOO object, which is also the object where OooO00o later
        // looks up the service.
        super(activityPair.ooOO, true);
        this.o00o0O = callbackType;
        // Every branch, including default, stores the same two fields, so the type code only
        // matters once the task runs.
        switch (callbackType) {
            case 1:
                this.oo000o = activityPair;
                this.o00ooo = activity;
                return;
            case 2:
                this.oo000o = activityPair;
                this.o00ooo = activity;
                return;
            case 3:
                this.oo000o = activityPair;
                this.o00ooo = activity;
                return;
            case 4:
                this.oo000o = activityPair;
                this.o00ooo = activity;
                return;
            default:
                this.oo000o = activityPair;
                this.o00ooo = activity;
                return;
        }
    }

    // Forwards the lifecycle event selected by o00o0O to the service, with the task's timestamp.
    @Override
    public final void OooO00o() {
        // Code 0 reports started, 1 resumed, 2 paused and 3 stopped; any other value, such as 4,
        // reports destroyed.
        switch (this.o00o0O) {
            case 0:
                zzcc measurementService = this.oo000o.ooOO.OooO0o;
                // The service field is read each time the task runs, not when the task is built,
                // so it must be set by then.
                Preconditions.checkNotNull(measurementService);
                measurementService.onActivityStarted(new OooO0O0_2(this.o00ooo), this.o00O0O);
                return;
            case 1:
                zzcc measurementService2 = this.oo000o.ooOO.OooO0o;
                Preconditions.checkNotNull(measurementService2);
                measurementService2.onActivityResumed(new OooO0O0_2(this.o00ooo), this.o00O0O);
                return;
            case 2:
                zzcc measurementService3 = this.oo000o.ooOO.OooO0o;
                Preconditions.checkNotNull(measurementService3);
                measurementService3.onActivityPaused(new OooO0O0_2(this.o00ooo), this.o00O0O);
                return;
            case 3:
                zzcc measurementService4 = this.oo000o.ooOO.OooO0o;
                Preconditions.checkNotNull(measurementService4);
                measurementService4.onActivityStopped(new OooO0O0_2(this.o00ooo), this.o00O0O);
                return;
            default:
                zzcc measurementService5 = this.oo000o.ooOO.OooO0o;
                Preconditions.checkNotNull(measurementService5);
                measurementService5.onActivityDestroyed(new OooO0O0_2(this.o00ooo), this.o00O0O);
                return;
        }
    }
}
