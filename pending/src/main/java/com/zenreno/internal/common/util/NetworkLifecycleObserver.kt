/*
 * On app start, re-reads the network state directly, but only when neither
 * NetworkState.networkCallback nor NetworkState.networkReceiver is set. A network counts as
 * connected only if its transport is Wi-Fi or cellular and it has both the internet and
 * not-restricted capabilities. The result replaces NetworkState.isConnected. Listeners hear about
 * it through notifyNetworkChanged only when the value changed. onStop only logs.
 */
package com.zenreno.internal.common.util

import android.net.NetworkCapabilities
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import common.NetworkState
import logging.Logger

class NetworkLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        Logger.i("IotNetworkHelper", "app onStart")
        // without registered listeners the state has to be read directly
        if (NetworkState.networkCallback == null && NetworkState.networkReceiver == null) {
            val activeNetwork = NetworkState.manager.activeNetwork
            var isRealConnected = false
            if (activeNetwork != null) {
                val capabilities = NetworkState.manager.getNetworkCapabilities(activeNetwork)
                // Example: active Wi-Fi without NET_CAPABILITY_INTERNET stays false. Ethernet with
                // both capabilities also stays false, because only the Wi-Fi and cellular
                // transports pass.
                if (capabilities != null
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                ) {
                    isRealConnected = true
                }
            }
            Logger.i("IotNetworkHelper", "onAppForeGround isRealConnected $isRealConnected")
            // The old value is kept before it is overwritten, so an unchanged state sends no
            // notification.
            val wasConnected = NetworkState.isConnected
            NetworkState.isConnected = isRealConnected
            if (wasConnected != isRealConnected) {
                Logger.i("IotNetworkHelper", "updateNetworkChanged isConnected $isRealConnected")
                NetworkState.notifyNetworkChanged(isRealConnected)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.i("IotNetworkHelper", "app onBackground")
    }
}
