/*
 * A Runnable that applies one of two updates to the tracker object it holds, and the kind fixed at
 * construction picks which update.
 */
package com.google.android.gms.measurement.internal;

public final class o00OOOOo implements Runnable {
    public final int Ooooooo;
    public final o0o0Oo o0OoOo0;

    /**
     * The tracker reference is stored as given, so run() changes fields on the caller's own
     * instance.
     */
    public o00OOOOo(o0o0Oo activityScreenTracker, int kind) {
        this.Ooooooo = kind;
        this.o0OoOo0 = activityScreenTracker;
    }

    @Override
    public final void run() {
        int kind = this.Ooooooo;
        o0o0Oo activityScreenTracker = this.o0OoOo0;
        // Kind 0 copies one tracked value over the other; any other kind clears it.
        switch (kind) {
            case 0:
                // OooOO0 is left unchanged here, so both fields afterwards refer to the same
                // value.
                activityScreenTracker.OooO0o0 = activityScreenTracker.OooOO0;
                break;
            default:
                activityScreenTracker.OooOO0 = null;
                break;
        }
    }
}
