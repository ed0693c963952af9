/*
 * Bridges network-status changes to the ReconnectManager. While reconnection is running, a change
 * cancels whichever retry is pending (backoff, 60 s or 30 s) and retries at once; when not
 * running, it only logs.
 */
package com.zenreno.internal.common.mqtt;

import com.zenreno.internal.android.event.MobileStatusCheck;

public final class NetworkChangeListener implements MobileStatusCheck.INetworkStatusChangedCallback {
    public final ReconnectManager manager;

    public NetworkChangeListener(ReconnectManager reconnectManager) {
        this.manager = reconnectManager;
    }

    @Override // com.zenreno.internal.android.event.MobileStatusCheck.INetworkStatusChangedCallback
    public void onNetworkStatusChanged() {
        ReconnectManager reconnectManager = this.manager;
        androidx.camera.core.impl.utils.AndroidLog.info("ReconnectManager", "mobile status callback, running: " + reconnectManager.running);
        if (!reconnectManager.running) {
            return;
        }
        // Cancelling first stops a queued retry from firing a second attempt shortly after this
        // one.
        reconnectManager.handler.removeAllRetries();
        reconnectManager.onReconnect();
    }
}
