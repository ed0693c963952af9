/*
 * Reacts to app lifecycle changes for a NetworkHelper: on start it re-checks real connectivity
 * when the helper holds no network or reports disconnected, and on stop it only logs.
 */
package com.zenreno.smart.refactor.usecase;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zenreno.smart.activity.GeneralUtils;
import app.logging.Logger2;

public final class AppForegroundObserver implements DefaultLifecycleObserver {
    public final NetworkHelper helper;

    public AppForegroundObserver(NetworkHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        owner.getClass();
        Logger2.log("NetworkHelper", "app onStart");
        // Parsed as (no wifi and no cellular network) or not connected, so a false isConnected
        // forces a re-check even while a network is stored.
        if (this.helper.wifiNetwork == null && this.helper.cellularNetwork == null || !this.helper.isConnected) {
            boolean z = this.helper.isRealConnected();
            GeneralUtils.logBoolean("onAppForeGround isRealConnected ", z, "NetworkHelper");
            this.helper.updateNetworkChanged("onAppForeGround", z);
        }
    }


    @Override
    public final void onStop(LifecycleOwner owner) {
        Logger2.log("NetworkHelper", "app onBackground");
    }
}
