package com.polidea.rxandroidble2.internal.operations

import android.annotation.SuppressLint
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.zenreno.smart.refactor.data.repo.netconfig.BluetoothConfigManager
import com.zenreno.smart.refactor.data.repo.netconfig.BluetoothScanResultEvent

/**
 * The Bluetooth device scan of the pairing: each advertised device whose name fits the model and
 * SSID being looked for is reported as a scan result event.
 */
class BluetoothConfigScanCallback(val manager: BluetoothConfigManager, val kind: Int) : ScanCallback() {
    @SuppressLint("MissingPermission")
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val name = result.scanRecord?.deviceName ?: result.device?.name ?: return
        if (manager.filterDeviceBluetooth(manager.model, manager.ssidFilter, name)) {
            manager.sendEvent(BluetoothScanResultEvent(result))
        }
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        results.forEach { onScanResult(0, it) }
    }
}
