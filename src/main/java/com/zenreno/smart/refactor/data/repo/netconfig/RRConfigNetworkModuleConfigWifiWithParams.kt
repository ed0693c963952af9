/*
 * Runs the Wi-Fi configuration step of device setup over one of two paths, settling the React
 * Native promise before any background activation query starts. When useAp is false, the
 * credentials go through bluetoothConfigManager, and its result resolves the promise. Otherwise an
 * AP handshake with the device's access point resolves true or false. Both paths reject with code
 * 1002 when there is no current home. On success, each path cancels the previous queryActiveJob
 * before storing a new one, so earlier queries are not left referenced. requestApResult is module
 * state shared by the handshake and the later UDP send.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import com.facebook.react.bridge.Promise
import com.zenreno.internal.common.activator.ApConfigDevicePayload
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.repo.ap.ModernRequestWifiResult
import app.container.AppContainer
import entrypoint.EntryPointAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLog
import app.network.UserSession

suspend fun RRConfigNetworkModule.configWifiWithParams(
    coroutineScope: CoroutineScope,
    useAp: Boolean,
    manualConnectedWiFi: Boolean,
    scanDeviceResult: ScanDeviceResult?,
    pinCode: String,
    promise: Promise,
    wifiSsid: String,
    wifiPassword: String,
    token: ActivationResponseBean2
) {
    // Bluetooth path; it always returns before the AP code below.
    if (!useAp) {
        val currentHome =
            EntryPointAccessor.fromApplication(
                reactContext.applicationContext,
                SingletonEntryPoint::class.java
            ).getHomeRepository().getCurrentHomeOrNull()
        if (null == currentHome) {
            promise.reject("1002", "current home is null")
            AppLog.log("RRConfigNetworkModule", "configWifi failed because home is null,type=BLUETOOTH")
            return
        }
        val result = bluetoothConfigManager.configWifi(
            wifiSsid,
            wifiPassword,
            pinCode,
            token
        )
        // The promise resolves with the Bluetooth result before the activation query is launched,
        // so the JS side does not wait for the device to come online.
        promise.resolve(result)

        val appSession = AppContainer.current().session
        val rruid = (appSession as UserSession).user?.rruid ?: ""
        // Cancel the previous query before overwriting the reference, or it would keep running
        // with no handle to stop it.
        queryActiveJob?.cancel()
        queryActiveJob = coroutineScope?.launch {
            val apRepository = EntryPointAccessor.fromApplication(
                reactContext.applicationContext,
                SingletonEntryPoint::class.java
            ).getApRepository()
            apRepository?.queryDeviceActive(
                rruid,
                currentHome.rrHomeId!!,
                wifiSsid,
                wifiPassword,
                token, apInternalEventChannel
            )
        }

        return
    }

    // Device AP name: the connected SSID, or the scanned device name when not connected manually
    val apName = if (manualConnectedWiFi) {
        networkHelper.currentSsid()
    } else {
        val scanName = scanDeviceResult?.name
        // An empty scan name is handled like a missing one. For example, a result named "" falls
        // back to currentSsid().
        if (scanName.isNullOrEmpty()) {
            networkHelper.currentSsid()
        } else {
            scanName
        }
    }
    val appSession = AppContainer.current().session
    // As in the Bluetooth path, a missing user gives an empty rruid rather than a failure.
    val rruid = (appSession as UserSession).user?.rruid ?: ""
    val currentHome =
        EntryPointAccessor.fromApplication(
            reactContext.applicationContext,
            SingletonEntryPoint::class.java
        ).getHomeRepository().getCurrentHomeOrNull()
    if (null == currentHome) {
        // Rejects with the same 1002 code as the Bluetooth path; only the log text tells the two
        // paths apart.
        promise.reject("1002", "current home is null")
        AppLog.log("RRConfigNetworkModule", "configWifi failed because home is null,type=WIFI_ONLY")
        return
    }

    GeneralUtils.logBoolean("configWifi manualConnectedWiFi ", manualConnectedWiFi, "RRConfigNetworkModule")
    // Keep an earlier requested AP network unless it has none or the user connected manually. In
    // that case, wrap the phone's current network with a null second value instead.
    if (this@configWifiWithParams.requestApResult?.network == null || manualConnectedWiFi) {
        this@configWifiWithParams.requestApResult = ModernRequestWifiResult(networkHelper.network, null)
    }

    val apHandShakeResult = this@configWifiWithParams.startApHandShake(
        apName,
        pinCode,
        apInternalEventChannel,
        this@configWifiWithParams.requestApResult
    )
    // Only an ApConfigDevicePayload counts as success. Any other result resolves false and
    // launches no query.
    if (apHandShakeResult is ApConfigDevicePayload) {
        AppLog.log("RRConfigNetworkModule", "configWifi startApHandShake APHandShakeSuccess")
        promise.resolve(true)
        queryActiveJob?.cancel()
        queryActiveJob = coroutineScope?.launch {
            // The handshake payload, requestApResult and its network are passed on alongside the
            // credentials and the AP name.
            sendUdpApAndQueryActive(
                rruid,
                currentHome.rrHomeId!!,
                wifiSsid,
                wifiPassword,
                apName,
                null,
                token,
                apInternalEventChannel,
                this@configWifiWithParams.requestApResult,
                apHandShakeResult,
                this@configWifiWithParams.requestApResult?.network
            )
        }
    } else {
        promise.resolve(false)
    }
}
