/*
 * Runs one device hotspot connection through APUtils.startConnectDeviceAp with the repository's
 * context and dependencies, and limits the whole call to 50 seconds. Callers always get a
 * ConnectDeviceApResult back: either the call's own result or one carrying "requestTimeout".
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import com.zenreno.internal.common.activator.ApEvent
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.smart.refactor.data.repo.ap.APUtils
import com.zenreno.smart.refactor.data.repo.ap.ConnectDeviceApResult
import com.zenreno.smart.refactor.data.repo.ap.DeviceBindRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger2
import kotlin.time.Duration.Companion.seconds

/**
 * 执行设备热点连接（对应 APUtils.startConnectDeviceAp）。
 *
 * 若 50 秒内未返回结果，则视为超时并返回 requestTimeout 结果。
 */
internal class ConnectDeviceApResultRunner(
    private val deviceBindRepository: DeviceBindRepository,
    private val uuid: String,
    private val deviceSsid: String,
    private val deviceBssId: String,
    private val rrToken: ActivationResponseBean2,
    private val eventChannel: Channel<ApEvent>,
) {
    /**
     * 连接设备热点并返回结果。
     */
    suspend fun connectDeviceApResult(): ConnectDeviceApResult {
        // withTimeoutOrNull cancels the connection attempt once 50 seconds pass and yields null
        // instead of throwing TimeoutCancellationException.
        var connectDeviceApResult = withTimeoutOrNull(50.seconds) {
            APUtils.startConnectDeviceAp(
                deviceBindRepository.context,
                uuid,
                deviceSsid,
                deviceBssId,
                rrToken,
                2,
                eventChannel,
                deviceBindRepository.dependencies
            )
        }

        if(connectDeviceApResult == null) {
            Logger2.w("WifiNetworkConfigManager", "connectDevice timed out after 50 seconds")
            // A null first field plus "requestTimeout" lets callers handle a timeout like any
            // other failed result.
            connectDeviceApResult = ConnectDeviceApResult(
                null,
                "requestTimeout"
            )
        }

        return connectDeviceApResult
    }

}
