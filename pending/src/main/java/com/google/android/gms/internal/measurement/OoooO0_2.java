/*
 * Base for the queued tasks: construction captures wall-clock and elapsed-realtime times. run
 * skips straight to OooO0O0 when the sdk's OooO0o0 is set. Otherwise it runs OooO00o, and on any
 * exception it reports to the sdk and then calls OooO0O0.
 */
package com.google.android.gms.internal.measurement;

import android.os.SystemClock;

public abstract class OoooO0_2 implements Runnable {
    public final OoooOOO_2 o00Ooo;
    public final long ooOO;
    public final long o00O0O;
    public final boolean o00Oo0;

    public OoooO0_2(OoooOOO_2 sdk, boolean flag) {
        this.o00Ooo = sdk;
        // getClass only null-checks sdk, so a null sdk fails in the constructor, not later in run.
        sdk.getClass();
        ooOO = System.currentTimeMillis();
        o00O0O = SystemClock.elapsedRealtime();
        this.o00Oo0 = flag;
    }

    /**
     * Does nothing by default; tasks holding a callback override it to answer with null.
     */
    public void OooO0O0() {}

    @Override
    public final void run() {
        OoooOOO_2 sdk = this.o00Ooo;
        if (sdk.OooO0o0) {
            OooO0O0();
            return;
        }
        try {
            OooO00o();
            return;
        } catch (Exception e) {
            // false is passed second and the task's own flag third.
            sdk.OooO00o(e, false, o00Oo0);
            OooO0O0();
            return;
        }
    }

    public abstract void OooO00o();
}
