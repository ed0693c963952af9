/*
 * Runnable whose run passes its o0OoOo0 and ooOO fields to OooO0oO on Ooooooo.OooO0o; Ooooooo must
 * be set before run.
 */
package androidx.work.impl.utils;

import androidx.work.o00000O;

public final class o0OoOo0_2 implements Runnable {
    public o00000O ooOO;
    public androidx.work.impl.o0OoOo0_2 Ooooooo;
    public androidx.work.impl.OooOOOO_2 o0OoOo0;

    @Override
    public final void run() {
        this.Ooooooo.OooO0o.OooO0oO(this.o0OoOo0, this.ooOO);
    }
}
