/*
 * On app start, this lifecycle observer checks the active network itself, but only when
 * NetworkState has no Wi-Fi or cellular network recorded. If the result differs from the stored
 * flag, it pushes the new value through NetworkState.updateConnected. onStop only logs.
 */
package com.zenreno.internal.common.util

import android.net.NetworkCapabilities
import androidx.camera.core.impl.utils.AndroidLog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class IotNetworkLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        AndroidLog.info("IotNetworkHelper", "app onStart")
        // 尚未记录任何网络时，主动检查当前连接状态
        if (NetworkState.wifiNetwork != null || NetworkState.cellularNetwork != null) return
        NetworkState.apply {
            // Connected means the active network is Wi-Fi or cellular, has internet, and is not
            // restricted. No active network, or null capabilities, gives false.
            val isRealConnected = manager.activeNetwork?.let { network ->
                val caps = manager.getNetworkCapabilities(network)
                caps?.let {
                    (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) &&
                            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                }
            } ?: false

            AndroidLog.info("IotNetworkHelper", "onAppForeGround isRealConnected $isRealConnected")
            val old = isConnected
            // updateConnected only sets the flow, so the plain flag is written here first.
            isConnected = isRealConnected

            // Only a change, such as false to true, reaches updateConnected. An unchanged result
            // posts no event.
            if (old != isRealConnected) {
                AndroidLog.info("IotNetworkHelper", "updateNetworkChanged isConnected $isRealConnected")
                updateConnected(isRealConnected)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        AndroidLog.info("IotNetworkHelper", "app onBackground")
    }
}
