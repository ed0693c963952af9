/*
 * On a device-offline event, clears all reassembly state that the shared GattReceiver maps hold
 * for that device id and purges its queued completed messages. Online events change nothing.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueOfflineState
import app.logging.Logger

/**
 * 接收蓝牙在线状态
 */
internal class BlueStateReceiver(private val r: GattReceiver) {
    suspend operator fun invoke(e: BlueOfflineState) {
        val onOffline = e.offline
        val did = e.did
        if (onOffline) {
            Logger.d(TAG, "GattReceiver onBlueDisconnect: $did")
            Logger.i(TAG, "onBlueDisconnect for did: $did")
            // Removing the timeouts entry also stops MessageTimeoutChecker from reporting this
            // device again.
            r.buckets.remove(did)
            r.pendingMessages.remove(did)
            r.timeouts.remove(did)
            // 清空通道中该设备尚未处理的报文，其他设备的报文放回
            generateSequence { r.bucketChannel.tryReceive().getOrNull() }.toList()
                .filter { it.did != did }.forEach { r.bucketChannel.trySend(it) }
        }
    }
}
