/*
 * Routes one encoded method call to Bluetooth or to callMethodPbInner according to the strategy
 * string, reading link state at the moment of the call. Bluetooth routes go through
 * blueCallMethodInner, and all other routes go through callMethodPbInner, whose second argument is
 * null, true or false depending on the branch. Exactly one inner call runs per invocation, and the
 * same callback and callMarkId are handed to it. The fallback strategies also pass the route they
 * chose to CryptoExecutor.submitOp4; the single-route strategies do not.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Callback
import com.zenreno.internal.common.mqtt.MqttMessageClientImpl
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor

/**
 * 【BLUETOOTH ONLY】 - 仅使用蓝牙
 * 【LAN ONLY】 - 仅使用局域网
 * 【NETWORK ONLY】 - 仅使用网络
 * 【BLUETOOTH FIRST】 - 优先使用蓝牙，当蓝牙连接不成功时降级为网络
 * 【LAN BLE FIRST】 - 优先使用局域网,其次蓝牙,最后使用互联网
 */
fun PluginSDKModule.callMethodPbWithStrategy(
    strategy: String,
    methodBase64: String,
    callback: Callback,
    callMarkId: Int,

    ) {
    when (CallMethodStrategy.parse(strategy)) {
        CallMethodStrategy.BLUETOOTH_FIRST -> {
            // Bluetooth state is read once here. If it is down, no Bluetooth attempt is made and
            // the call goes straight to callMethodPbInner with null.
            val isBlue = this.blueImpl.isConnected(deviceId)
            if (isBlue) {
                CryptoExecutor.submitOp4(
                    "RRPluginSDK",
                    "callMethodPbWithStrategy [$callMarkId] BLUETOOTH_FIRST [blue]"
                )
                this.blueCallMethodInner(
                    methodBase64 = methodBase64,
                    callback = callback,
                    callMarkId = callMarkId,
                )
            } else {
                CryptoExecutor.submitOp4(
                    "RRPluginSDK",
                    "callMethodPbWithStrategy [$callMarkId] BLUETOOTH_FIRST [network]"
                )
                this.callMethodPbInner(methodBase64, null, callback, callMarkId)
            }

        }

        CallMethodStrategy.BLUETOOTH_ONLY -> {
            // There is no connection check and no fallback here, so the call goes to Bluetooth
            // even when it is not connected.
            this.blueCallMethodInner(
                methodBase64 = methodBase64,
                callback = callback,
                callMarkId = callMarkId
            )
        }

        CallMethodStrategy.NETWORK_ONLY -> {
            // NETWORK_ONLY passes null as the second argument. LAN_ONLY passes true and MQTT_ONLY
            // passes false.
            this.callMethodPbInner(methodBase64, null, callback, callMarkId)
        }

        CallMethodStrategy.LAN_ONLY -> {
            this.callMethodPbInner(methodBase64, true, callback, callMarkId)
        }

        CallMethodStrategy.MQTT_ONLY -> {
            this.callMethodPbInner(methodBase64, false, callback, callMarkId)
        }

        // NONE shares this branch, so an unset strategy behaves like NETWORK_FIRST.
        CallMethodStrategy.NETWORK_FIRST, CallMethodStrategy.NONE -> {
            // LAN state is read only when MQTT is down, so a connected MQTT takes the network path
            // without checking LAN. For example, MQTT down and LAN down gives Bluetooth, while
            // MQTT down and LAN up gives the network path.
            val isConnected = MqttMessageClientImpl.getInstance().isConnected
            var isLanConnected = false
            if (!isConnected) {
                // With no mDevice, isLanConnected stays false and counts as no LAN.
                mDevice?.let { device ->
                    isLanConnected =
                        RRHomeSdk.getDevice(device.duid).isLocalConnected
                }
            }

            // 如果Mqtt没有连接,且lan也没有连接,就走蓝牙
            if (!isConnected && !isLanConnected) {
                CryptoExecutor.submitOp4(
                    "RRPluginSDK",
                    "callMethodPbWithStrategy [$callMarkId] NETWORK_FIRST [blue]"
                )
                this.blueCallMethodInner(
                    methodBase64 = methodBase64,
                    callback = callback,
                    callMarkId = callMarkId,
                )
                // The return keeps the network call below from also running after Bluetooth.
                return
            }
            CryptoExecutor.submitOp4(
                "RRPluginSDK",
                "callMethodPbWithStrategy [$callMarkId] NETWORK_FIRST [network]"
            )
            this.callMethodPbInner(methodBase64, null, callback, callMarkId)

        }

        CallMethodStrategy.LAN_BLE_FIRST -> {
            var isLanConnected = false
            // A null mDevice leaves LAN as down, so Bluetooth is checked next.
            mDevice?.let { device ->
                isLanConnected =
                    RRHomeSdk.getDevice(device.duid).isLocalConnected
            }

            if (isLanConnected) {
                CryptoExecutor.submitOp4(
                    "RRPluginSDK",
                    "callMethodPbWithStrategy [$callMarkId] LAN_BLE_FIRST [local]"
                )


                this.callMethodPbInner(methodBase64, true, callback, callMarkId)
            } else {
                val isConnectedByBluetooth = this.blueImpl.isConnected(deviceId)
                if (isConnectedByBluetooth) {

                    CryptoExecutor.submitOp4(
                        "RRPluginSDK",
                        "callMethodPbWithStrategy [$callMarkId] LAN_BLE_FIRST [blue]"
                    )
                    this.blueCallMethodInner(
                        methodBase64 = methodBase64,
                        callback = callback,
                        callMarkId = callMarkId,
                    )
                } else {

                    CryptoExecutor.submitOp4(
                        "RRPluginSDK",
                        "callMethodPbWithStrategy [$callMarkId] LAN_BLE_FIRST [internet]"
                    )
                    // Neither LAN nor Bluetooth is connected, so false is passed, the same value
                    // MQTT_ONLY uses.
                    this.callMethodPbInner(methodBase64, false, callback, callMarkId)
                }
            }


        }

    }

}
