/*
 * Handles Wi-Fi scan-result broadcasts for a WifiNetworkConfigManager, reading and writing its
 * shared scan state directly. When a one-shot scan is pending, it resumes the waiting coroutine
 * with the SSIDs from collectNonDeviceSsids and stops scanning. Otherwise it filters the results
 * for the device model and target SSID and sends them as a WifiScanResultEvent.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import kotlinx.coroutines.launch
import logging.Logger2
import kotlin.coroutines.resume

class ScanResultReceiver(val manager: WifiNetworkConfigManager): BroadcastReceiver() {


    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
                as? WifiManager ?: return
        // Defaults to true, so a broadcast without this extra is handled as a successful scan.
        val isScanResultsUpdated = intent.getBooleanExtra(
            WifiManager.EXTRA_RESULTS_UPDATED, true
        )

        val mScanning = manager.scanning
        if (isScanResultsUpdated) {
            Logger2.d("WifiNetworkConfigManager", "receiver scan result successful scanning $mScanning")
            // 有新的扫描数据
            val scanResults = try {
                wifiManager.scanResults
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The flag is cleared and the continuation nulled right after resuming, so a later
            // broadcast cannot resume the same continuation twice, which would throw.
            if (manager.oneShotScanPending) {
                // 一次性扫描：恢复 continuation，不发送事件
                manager.oneShotScanPending = false
                val result = WifiNetworkConfigManager.collectNonDeviceSsids(scanResults)
                manager.pendingScanContinuation?.resume(result)
                manager.pendingScanContinuation = null
                manager.stopScan()
            } else{
                val filteredResults = WifiNetworkConfigManager.filterDeviceScanResults(
                    manager.deviceModel,
                    manager.targetSsid,
                    scanResults
                )
                val newEvent = WifiScanResultEvent(filteredResults)
                // send suspends but onReceive cannot, so the event goes out on the manager's
                // scope.
                manager.scope.launch {
                    manager.eventChannel.send(newEvent)
                }
            }
        } else {
            Logger2.d("WifiNetworkConfigManager", "scan fail, by self: $mScanning")
            // 扫描失败时，一次性扫描也要恢复（用旧结果兜底）
            if (manager.oneShotScanPending) {
                manager.oneShotScanPending = false
                val result = WifiNetworkConfigManager.collectNonDeviceSsids(
                    try { wifiManager.scanResults } catch (e: Exception) { e.printStackTrace(); null }
                )
                manager.pendingScanContinuation?.resume(result)
                manager.pendingScanContinuation = null
                manager.stopScan()
            }
        }
        // Continuous scanning re-arms itself from each broadcast while the manager still reports
        // scanning.
        if (manager.scanning) {
            Logger2.d("WifiNetworkConfigManager", "sendScan by receiver")
            manager.scheduleScan()
        }
        // Cleared after every broadcast, successful or not.
        manager.scanStarted = false
    }
}
