/*
 * Process-wide connectivity state. It holds a plain isConnected flag, a StateFlow for listeners,
 * the last Wi-Fi and cellular networks, and the ConnectivityManager. isValidNetwork and the start
 * observer both read manager, so it must be assigned before either runs. updateConnected sets only
 * the flow and then posts NetWorkStatusEventModel, so callers keep isConnected in step themselves.
 */
package com.zenreno.internal.common.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow

internal object NetworkState {
    // --- 状态维护区 ---
    @Volatile var isConnected: Boolean = false

    // 网络状态流，用于分发给外部监听者
    val connectedState = MutableStateFlow(isConnected)

    @Volatile var wifiNetwork: Network? = null

    @Volatile var cellularNetwork: Network? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var manager: ConnectivityManager

    /**
     * 校验当前网络是否支持服务（IoT）
     */
    fun isValidNetwork(isWifi: Boolean): Boolean {
        // A missing active network or missing capabilities gives false instead of throwing.
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false

        // Only the active network is tested. With isWifi true and the device on cellular, the
        // result is false.
        val transportType =
            if (isWifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR
        return capabilities.hasTransport(transportType)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
    }

    /**
     * 线程安全地更新全局网络状态，并发出事件
     */
    fun updateConnected(new: Boolean) {
        // 使用 do-while 循环进行原子更新
        do {
            // Retries until the swap lands, so the flow always ends holding new; the SDK bus then
            // hears NetWorkStatusEventModel (callers call this only on a change).
            val old = connectedState.value
        } while (!connectedState.compareAndSet(old, new))
        // Posted after the flow holds new, on every call, even when the value is already new.
        com.facebook.appevents.cloudbridge.DeviceMessages.post(com.zenreno.internal.android.event.model.NetWorkStatusEventModel(new))
    }

    /**
     * One callback per transport, created when the object first initializes.
     */
    val wifiCallback = IotNetworkCallback(NetworkCapabilities.TRANSPORT_WIFI)
    val cellularCallback = IotNetworkCallback(NetworkCapabilities.TRANSPORT_CELLULAR)
}
