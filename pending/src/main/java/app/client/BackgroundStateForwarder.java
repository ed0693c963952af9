/*
 * Relays each background-state change to the manager's handler as message 1 with the flag boxed
 * into the message. The change is therefore handled later on that handler's thread, not on the
 * caller's.
 */
package app.client;

import android.os.Handler;

import com.google.android.gms.common.api.internal.BackgroundDetector$BackgroundStateChangeListener;

public final class BackgroundStateForwarder implements BackgroundDetector$BackgroundStateChangeListener {
    public final ArgsDialogFragment manager;

    public BackgroundStateForwarder(ArgsDialogFragment manager) {
        this.manager = manager;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        Handler handler = this.manager.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(background)));
    }
}
