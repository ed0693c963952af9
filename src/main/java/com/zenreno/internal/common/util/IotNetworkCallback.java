/*
 * One NetworkCallback class whose constructor number selects the behaviour of onAvailable and
 * onLost. Numbers 0 and 1 record the cellular or the Wi-Fi/Ethernet Network in NetworkState and
 * recompute its connected flag, calling updateConnected only when that flag changes. Numbers 2 and
 * 3 keep NetworkUtil's boundNetwork, defaultNetwork and networkType consistent, and they pause
 * downloads when cellular is the only network left. Number 4 and any other value only adjust
 * NetworkHolder.networkType.
 */
package com.zenreno.internal.common.util;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.service.JobService;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.utils.NetworkUtil;
import com.zenreno.smart.utils.download.DownloadCacheUtil;
import com.zenreno.smart.utils.download.DownloadHolder;

import kotlin.Lazy;

import app.log.LogUtil;

import app.bluetooth.EncryptedMmkvStorage;

import app.region.NetworkHolder;

public final class IotNetworkCallback extends ConnectivityManager.NetworkCallback {
    /**
     * It is fixed at construction, so each instance keeps the same branch in both callbacks for
     * its whole life.
     */
    public final int number;

    public IotNetworkCallback(int i) {
        number = i;
    }

    @Override
    public final void onAvailable(Network network) {
        switch (number) {
            case 0:
                androidx.camera.core.impl.utils.AndroidLog.info("IotNetworkHelper", "移动网络已连上 network " + network);
                NetworkState.INSTANCE.setCellularNetwork(network);
                // Reading the flag before setting it makes updateConnected fire only on a
                // false-to-true change, so a second arriving network does not notify again.
                boolean wasConnected = NetworkState.INSTANCE.isConnected();
                NetworkState.INSTANCE.setConnected(true);
                if (!wasConnected) {
                    AndroidLog.info("IotNetworkHelper", "updateNetworkChanged isConnected ture");
                    NetworkState.INSTANCE.updateConnected(true);
                    return;
                }
                return;
            case 1:
                AndroidLog.info("IotNetworkHelper", "WIFI或者Ethernet已连上 network " + network);
                NetworkState.INSTANCE.setWifiNetwork(network);
                boolean wifiWasConnected = NetworkState.INSTANCE.isConnected();
                NetworkState.INSTANCE.setConnected(true);
                if (!wifiWasConnected) {
                    AndroidLog.info("IotNetworkHelper", "updateNetworkChanged isConnected ture");
                    NetworkState.INSTANCE.updateConnected(true);
                    return;
                }
                return;
            case 2:
                LogUtil.log("NetworkUtil", "WIFI或者Ethernet已连上");
                NetworkUtil.boundNetwork = network;
                // In NetworkUtil, networkType is 1 while a bound network exists, 0 with only a
                // default network, and -1 with neither.
                NetworkUtil.networkType = 1;
                EncryptedMmkvStorage event = new EncryptedMmkvStorage(8, (byte) 0);
                org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
                if (eventBus != null) {
                    eventBus.post(event);
                }
                // A job is queued only when DeviceManager.sequence is nonzero; otherwise the
                // posted event is the only signal.
                if (DeviceManager.sequence != 0L) {
                    JobService.enqueueJob(ActivityDisplayUtil.getCurrentHost(), 99, null);
                    return;
                }
                return;
            case 3:
                LogUtil.log("NetworkUtil", "移动网络已连上");
                NetworkUtil.defaultNetwork = network;
                // Cellular arrival changes networkType only when no bound network is held, so the
                // value 1 set in case 2 survives.
                if (NetworkUtil.boundNetwork == null) {
                    NetworkUtil.networkType = 0;
                    DownloadCacheUtil cache = DownloadCacheUtil.getInstance();
                    DownloadHolder.getManager().pauseAll();
                    return;
                }
                return;
            case 4:
                // Within this class only the default branch writes 1, so case 4 moves the value
                // between 0 and -1 without overriding 1.
                if (NetworkHolder.networkType != 1) {
                    NetworkHolder.networkType = 0;
                    return;
                }
                return;
            default:
                // Any number outside 0 to 4 sets 1 unconditionally.
                NetworkHolder.networkType = 1;
                return;
        }
    }

    @Override
    public final void onLost(Network network) {
        boolean isValidNetwork;
        switch (number) {
            case 0:
                AndroidLog.info("IotNetworkHelper", "移动网络已断开 network " + network);
                NetworkState.INSTANCE.setCellularNetwork(null);
                // If a Wi-Fi network is still recorded, the device counts as connected; otherwise
                // isValidNetwork(true) decides. A change in either direction triggers
                // updateConnected.
                if (NetworkState.INSTANCE.getWifiNetwork() == null) {
                    isValidNetwork = NetworkState.INSTANCE.isValidNetwork(true);
                } else {
                    isValidNetwork = true;
                }
                AndroidLog.info("IotNetworkHelper", "CellularCallback isRealConnected " + isValidNetwork);
                boolean wasConnected = NetworkState.INSTANCE.isConnected();
                NetworkState.INSTANCE.setConnected(isValidNetwork);
                if (wasConnected != isValidNetwork) {
                    AndroidLog.info("IotNetworkHelper", "updateNetworkChanged isConnected " + isValidNetwork);
                    NetworkState.INSTANCE.updateConnected(isValidNetwork);
                    return;
                }
                return;
            case 1:
                boolean wifiValidNetwork;
                AndroidLog.info("IotNetworkHelper", "WIFI或者Ethernet已断开 network " + network);
                NetworkState.INSTANCE.setWifiNetwork(null);
                // This mirrors case 0 with the roles swapped and passes false to isValidNetwork.
                if (NetworkState.INSTANCE.getCellularNetwork() == null) {
                    wifiValidNetwork = NetworkState.INSTANCE.isValidNetwork(false);
                } else {
                    wifiValidNetwork = true;
                }
                AndroidLog.info("IotNetworkHelper", "WifiCallback isRealConnected " + wifiValidNetwork);
                boolean wifiWasConnected = NetworkState.INSTANCE.isConnected();
                NetworkState.INSTANCE.setConnected(wifiValidNetwork);
                if (wifiWasConnected != wifiValidNetwork) {
                    AndroidLog.info("IotNetworkHelper", "updateNetworkChanged isConnected " + wifiValidNetwork);
                    NetworkState.INSTANCE.updateConnected(wifiValidNetwork);
                    return;
                }
                return;
            case 2:
                LogUtil.log("NetworkUtil", "WIFI或者Ethernet已断开");
                NetworkUtil.boundNetwork = null;
                // Losing the bound network leaves -1 when no default network remains. Otherwise it
                // falls back to 0 and pauses downloads, the same state that case 3 reaches in
                // onAvailable.
                if (NetworkUtil.defaultNetwork == null) {
                    NetworkUtil.networkType = -1;
                    return;
                }
                NetworkUtil.networkType = 0;
                DownloadHolder.getManager().pauseAll();
                return;
            case 3:
                LogUtil.log("NetworkUtil", "移动网络已断开");
                NetworkUtil.defaultNetwork = null;
                // networkType is left unchanged while a bound network remains.
                if (NetworkUtil.boundNetwork == null) {
                    NetworkUtil.networkType = -1;
                    return;
                }
                return;
            case 4:
                if (NetworkHolder.networkType != 1) {
                    NetworkHolder.networkType = -1;
                    return;
                }
                return;
            default:
                break;
        }
        // Only numbers outside 0 to 4 reach this point, because every case above returns; they
        // reset networkType to -1 unless it is 0.
        int networkType = NetworkHolder.networkType;
        if (NetworkHolder.networkType != 0) {
            NetworkHolder.networkType = -1;
        }
    }
}
