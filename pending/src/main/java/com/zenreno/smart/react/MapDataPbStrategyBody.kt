/*
 * Sends a map-data request either to the Bluetooth path (blueRobotDataInner) or to the network
 * path (getMapDataByPbInner), based on the parsed strategy and, for the "first" strategies, on
 * which link is connected right now. The network path takes a nullable Boolean. It gets null for
 * NETWORK_ONLY and the plain network branches, true for LAN_ONLY and the local branch, and false
 * for MQTT_ONLY and the last LAN_BLE_FIRST fallback. Every fallback branch records its choice
 * through CryptoExecutor.submitOp4, tagged with callMarkId, so a call can be matched to the route
 * it took.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Callback
import com.zenreno.internal.common.mqtt.MqttMessageClientImpl
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor

/**
 * 策略选择与调用。
 */
internal fun PluginSDKModule.mapDataPbStrategyBody(
    strategy: String,
    methodBase64: String,
    callback: Callback,
    callMarkId: Int,
) {
    // The callback and callMarkId are passed through unchanged, so the result of each route goes
    // to the caller's own callback.
    when (CallMethodStrategy.parse(strategy)) {
        CallMethodStrategy.BLUETOOTH_ONLY -> blueRobotDataInner(methodBase64, callback, callMarkId)
        CallMethodStrategy.BLUETOOTH_FIRST -> {
            // Only Bluetooth is checked here. When it is down, the call takes the same network
            // route as NETWORK_ONLY, with a null flag.
            if (blueImpl.isBluetoothConnected(deviceId)) {
                CryptoExecutor.submitOp4("RRPluginSDK", "getMapDataPbWithStrategy [$callMarkId] BLUETOOTH_FIRST [blue]")
                blueRobotDataInner(methodBase64, callback, callMarkId)
            } else {
                CryptoExecutor.submitOp4("RRPluginSDK", "getMapDataPbWithStrategy [$callMarkId] BLUETOOTH_FIRST [network]")
                getMapDataByPbInner(methodBase64, null, callback, callMarkId)
            }
        }
        CallMethodStrategy.NETWORK_ONLY -> getMapDataByPbInner(methodBase64, null, callback, callMarkId)
        CallMethodStrategy.LAN_ONLY -> getMapDataByPbInner(methodBase64, true, callback, callMarkId)
        CallMethodStrategy.MQTT_ONLY -> getMapDataByPbInner(methodBase64, false, callback, callMarkId)
        // A NONE strategy follows the NETWORK_FIRST rules.
        CallMethodStrategy.NETWORK_FIRST, CallMethodStrategy.NONE -> {
            // The network counts as reachable if the MQTT client is connected or the device is
            // locally connected. A null mDevice makes the local check false through the "== true"
            // comparison. With MQTT down as well, the request goes to Bluetooth without any check
            // that Bluetooth is connected.
            if (MqttMessageClientImpl.getInstance().isConnected() ||
                mDevice?.let { RRHomeSdk.getDevice(it.duid).isLocalConnected } == true
            ) {
                CryptoExecutor.submitOp4("RRPluginSDK", "getMapDataPbWithStrategy [$callMarkId] NETWORK_FIRST [network]")
                getMapDataByPbInner(methodBase64, null, callback, callMarkId)
            } else {
                CryptoExecutor.submitOp4("RRPluginSDK", "getMapDataPbWithStrategy [$callMarkId] NETWORK_FIRST [blue]")
                blueRobotDataInner(methodBase64, callback, callMarkId)
            }
        }
        CallMethodStrategy.LAN_BLE_FIRST -> {
            // The order is local link first, then Bluetooth, then the network with false. For
            // example, no local link but Bluetooth up leads to blueRobotDataInner.
            if (mDevice?.let { RRHomeSdk.getDevice(it.duid).isLocalConnected } == true) {
                CryptoExecutor.submitOp4("RRPluginSDK", "getMapDataPbWithStrategy [$callMarkId] LAN_BLE_FIRST [local]")
                getMapDataByPbInner(methodBase64, true, callback, callMarkId)
            } else if (blueImpl.isBluetoothConnected(deviceId)) {
                CryptoExecutor.submitOp4("RRPluginSDK", "getMapDataPbWithStrategy [$callMarkId] LAN_BLE_FIRST [blue]")
                blueRobotDataInner(methodBase64, callback, callMarkId)
            } else {
                CryptoExecutor.submitOp4("RRPluginSDK", "getMapDataPbWithStrategy [$callMarkId] LAN_BLE_FIRST [internet]")
                getMapDataByPbInner(methodBase64, false, callback, callMarkId)
            }
        }
    }
}
