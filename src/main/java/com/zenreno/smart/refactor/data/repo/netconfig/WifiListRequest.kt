/*
 * Starts a one-shot Wi-Fi scan and suspends until ScanResultReceiver resumes it with the
 * non-device SSIDs, returning null if none arrive within 15 seconds.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import com.zenreno.internal.common.activator.CancelCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

internal class WifiListRequest(
    private val manager: WifiNetworkConfigManager,
){
    suspend fun getWifiList(): Set<String>? = withTimeoutOrNull(15.seconds) {
        // The continuation and flag are stored before startScan, so a broadcast arriving
        // immediately finds them.
        suspendCancellableCoroutine { continuation ->
            // 保存 continuation，收到扫描结果广播后恢复
            manager.pendingScanContinuation = continuation

            // 触发一次性扫描
            manager.oneShotScanPending = true
            manager.startScan(null, null)

            // 协程被取消时，在回调里清理
            continuation.invokeOnCancellation(
                CancelCallback(manager, 6)
            )
        }
    }
}
