/*
 * Connects to a scanned Bluetooth device through bluetoothConfigManager, using the given name,
 * model and pairing types, and resolves the promise with the result.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import android.bluetooth.le.ScanResult
import com.facebook.react.bridge.Promise

/** 蓝牙连接设备并 resolve 结果。 */
internal suspend fun RRConfigNetworkModule.connectDeviceAndResolve(
    name: String,
    model: String,
    pairTransimissionType: String,
    pairEntryType: String,
    scanResult: ScanResult,
    promise: Promise?
) {
    val params = ConnectDeviceParams(name, model, pairTransimissionType, pairEntryType)
    val result = bluetoothConfigManager.connectDevice(scanResult, params)
    // With a null promise the connection still happens but its result is discarded.
    promise?.resolve(result)
}
