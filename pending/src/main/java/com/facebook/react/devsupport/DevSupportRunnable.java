/*
 * Runnable that performs one of two actions on its owner, chosen by the action code. Code 0 calls
 * owner.OooO00o(), and any other code toggles a stored boolean.
 */
package com.facebook.react.devsupport;

public final class DevSupportRunnable implements Runnable {

    public final int action;
    public final o0Oo0oo_2 owner;

    public DevSupportRunnable(o0Oo0oo_2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.owner.OooO00o();
                break;
            default:
                // Flips the stored "inspector_debug" flag and notifies the owner.
                o0Oo0oo_2 owner = this.owner;
                OooOO0_2 settings = owner.OooOOOo;
                // A missing "inspector_debug" key reads as false, so the first toggle stores true;
                // apply writes the change asynchronously.
                boolean inspectorDebug = !settings.OooO0O0.getBoolean("inspector_debug", false);
                settings.OooO0O0.edit().putBoolean("inspector_debug", inspectorDebug).apply();
                owner.OooO0o.OooO0Oo();
                break;
        }
    }

}
