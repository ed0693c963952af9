/*
 * Starts device discovery by type: 0 sets the WiFi scan target, 1 starts a Bluetooth scan, 2 does
 * both, and other types do nothing.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

/**
 * type 0：WiFi 扫描；1：蓝牙扫描；2：WiFi 和蓝牙都扫描
 */
internal suspend fun RRConfigNetworkModule.scanDeviceTask(type: Int, model: String, ssid: String) = when (type) {
    0 -> {
        wifiConfigManager.setScanTarget(model, ssid)
    }

    1 -> {
        bluetoothConfigManager.startScan(model, ssid)
    }


    2 -> {
        wifiConfigManager.setScanTarget(model, ssid)
        bluetoothConfigManager.startScan(model, ssid)
    }

    else -> {
        // 不需要扫描
    }
}
