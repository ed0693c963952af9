/*
 * Receives ConnectivityManager network callbacks and mirrors them into a shared NetworkHelper:
 * type 0 stores the network in cellularNetwork, any other type in wifiNetwork. Each availability
 * or loss calls updateNetworkChanged with a source label and a connected flag. On loss,
 * connectivity counts as kept if the other field still holds a network or hasTransportConnected
 * says so. Otherwise a recheck coroutine is launched in the helper's scope and its handle stored,
 * and the next onAvailable of the same kind calls OooO0oO(null) on that handle.
 */
package com.zenreno.smart.refactor.usecase;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.Lazy;

import kotlinx.coroutines.o00O000o_2;

import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.utils.download.DownloadCacheUtil;
import com.zenreno.smart.utils.download.DownloadHolder;
import logging.Logger2;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Fixed at construction and picks the branch in every callback, so each kind of network needs
     * its own instance.
     */
    public final int type;
    public final NetworkHelper owner;

    public NetworkStateCallback(NetworkHelper networkHelper, int i) {
        this.type = i;
        this.owner = networkHelper;
    }

    @Override
    public final void onAvailable(Network network) {
        switch (this.type) {
            case 0:
                // Throws NullPointerException on a null network before any helper state changes.
                network.getClass();
                Logger2.log("NetworkHelper", "移动网络已连上 network " + network);
                // reconnectJob is the handle stored when a cellular loss found nothing connected;
                // it is acted on before the new network is stored.
                o00O000o_2 job = this.owner.reconnectJob;
                if (job != null) {
                    job.OooO0oO(null);
                }
                this.owner.cellularNetwork = network;
                // Cellular is now present but no wifi is held, so all downloads are paused before
                // the change is reported.
                if (this.owner.wifiNetwork == null) {
                    Lazy lazy = DownloadCacheUtil.lazyDefault;
                    DownloadHolder.getInstance().pauseAll();
                }
                this.owner.updateNetworkChanged("CellularCallback onAvailable", true);
                return;
            default:
                network.getClass();
                Logger2.log("NetworkHelper", "WIFI或者Ethernet已连上 network " + network);
                o00O000o_2 job2 = this.owner.pendingJob;
                if (job2 != null) {
                    job2.OooO0oO(null);
                }
                this.owner.wifiNetwork = network;
                this.owner.updateNetworkChanged("WifiCallback onAvailable", true);
                return;
        }
    }

    @Override
    public final void onLost(Network network) {
        boolean z;
        switch (this.type) {
            case 0:
                network.getClass();
                Logger2.log("NetworkHelper", "移动网络已断开 network " + network);
                this.owner.cellularNetwork = null;
                // Example: a still-set wifiNetwork gives true with no query; otherwise
                // hasTransportConnected(1) decides.
                if (this.owner.wifiNetwork == null) {
                    z = this.owner.hasTransportConnected(1);
                } else {
                    z = true;
                }
                GeneralUtils.logBoolean("CellularCallback isRealConnected ", z, "NetworkHelper");
                this.owner.updateNetworkChanged("CellularCallback onLost", z);
                // Only a loss that leaves nothing connected schedules a recheck, and its handle
                // goes into reconnectJob.
                if (!z) {
                    // replace any pending re-check with a new one
                    o00O000o_2 job = this.owner.reconnectJob;
                    if (job != null) {
                        job.OooO0oO(null);
                    }
                    this.owner.reconnectJob = kotlinx.coroutines.o000000_2.OooOo00(this.owner.scope, null, null,
                            new NetworkHelper$scheduleCellularLostRecheck$1(this.owner, null), 3);
                    return;
                }
                return;
            default:
                network.getClass();
                Logger2.log("NetworkHelper", "WIFI或者Ethernet已断开 network " + network);
                this.owner.wifiNetwork = null;
                // Mirror of the cellular case: a held cellular network counts as connected, else
                // hasTransportConnected(0) decides.
                if (this.owner.cellularNetwork != null) {
                    z = true;
                } else {
                    z = this.owner.hasTransportConnected(0);
                }
                GeneralUtils.logBoolean("WifiCallback isRealConnected ", z, "NetworkHelper");
                this.owner.updateNetworkChanged("WifiCallback onLost", z);
                // Wifi rechecks use pendingJob, a handle separate from reconnectJob, so one
                // recheck of each kind can be pending at once.
                if (!z) {
                    // replace any pending re-check with a new one
                    o00O000o_2 job2 = this.owner.pendingJob;
                    if (job2 != null) {
                        job2.OooO0oO(null);
                    }
                    this.owner.pendingJob = kotlinx.coroutines.o000000_2.OooOo00(this.owner.scope, null, null,
                            new NetworkHelper$scheduleWifiLostRecheck$1(this.owner, null), 3);
                    return;
                }
                return;
        }
    }
}
