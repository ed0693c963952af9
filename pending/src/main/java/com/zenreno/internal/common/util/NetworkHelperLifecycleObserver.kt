/*
 * On each lifecycle start, works out from NetworkMonitor.manager whether a usable network is
 * active. If that differs from NetworkMonitor.isConnected, it stores the new value and calls
 * NetworkMonitor.notifyNetworkChanged. The check is skipped while either NetworkMonitor callback
 * field is non-null. Stopping only logs.
 */
package com.zenreno.internal.common.util

import android.net.NetworkCapabilities

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import logging.Logger

import network.NetworkMonitor

internal class NetworkHelperLifecycleObserver : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        Logger.log("IotNetworkHelper", "app onStart")
        // The connection state is only polled here while no callback is registered
        if (NetworkMonitor.networkCallback != null || NetworkMonitor.defaultNetworkCallback != null) {
            return
        }
        val activeNetwork = NetworkMonitor.manager.activeNetwork
        var currentConnected = false
        if (activeNetwork != null) {
            val capabilities = NetworkMonitor.manager.getNetworkCapabilities(activeNetwork)
            // Counts as connected only for Wi-Fi or cellular transport with both the internet and
            // not-restricted capabilities. An Ethernet network with internet still gives false, as
            // do a missing network and null capabilities.
            if (capabilities != null
                && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            ) {
                currentConnected = true
            }
        }
        Logger.log("IotNetworkHelper", "onAppForeGround isRealConnected $currentConnected")
        // The old value is read before being overwritten so listeners are told only on a real
        // change. Stored false and now true notifies once; true and still true stays silent.
        val lastConnected = NetworkMonitor.isConnected
        NetworkMonitor.isConnected = currentConnected
        if (lastConnected != currentConnected) {
            Logger.log("IotNetworkHelper", "updateNetworkChanged isConnected $currentConnected")
            NetworkMonitor.notifyNetworkChanged(currentConnected)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.log("IotNetworkHelper", "app onBackground")
    }

}
