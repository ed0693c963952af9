/*
 * Wraps one of two static RRAppSysModule actions as a Runnable so that it can be handed to a
 * thread or handler: kind 0 reloads the React app, and any other kind finishes the current
 * activity.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public final class AppSysRunnable implements Runnable {
    public final int kind;
    public final RRAppSysModule module;

    public AppSysRunnable(RRAppSysModule rRAppSysModule, int i2) {
        this.kind = i2;
        this.module = rRAppSysModule;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 0 is matched, so any other value, not just 1, takes the finish-activity
        // branch.
        switch (this.kind) {
            case 0:
                RRAppSysModule module = this.module;
                RRAppSysModule.reloadReactApp(module);
                return;
            default:
                RRAppSysModule module2 = this.module;
                RRAppSysModule.finishCurrentActivity(module2);
                return;
        }
    }
}
