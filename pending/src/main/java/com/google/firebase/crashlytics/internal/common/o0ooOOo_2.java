/*
 * Adapts a Runnable to the OooO0o_2 base, running the wrapped task from OooO00o.
 */
package com.google.firebase.crashlytics.internal.common;

public final class o0ooOOo_2 extends OooO0o_2 {
    public final Runnable task;

    public o0ooOOo_2(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void OooO00o() {
        this.task.run();
    }
}
