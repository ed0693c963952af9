/*
 * Builds an AP configuration UDP broadcast thread from the config bean, params and network, starts
 * it, and waits on it before resuming the coroutine.
 */
package com.zenreno.internal.common.activator

import androidx.camera.core.impl.utils.AndroidLog
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the UDP broadcast thread has finished.
internal suspend fun DeviceUdpActivator2.udpLoop() = suspendCancellableCoroutine<Boolean> { continuation ->
    val helper = requestHelper
    val couple = configBean
    val params = params

    val pairTransmissionType = params.pairTransmissionType
    val targetAddress = params.targetAddress

    AndroidLog.info("APNetworkTool", "starting AP UDP")
    try {
        val udpBroadcastThread = ApConfigUdpBroadcastThread(
            couple,
            params,
            pairTransmissionType,
            targetAddress,
            network
        )
        udpBroadcastThread.start()
        continuation.invokeOnCancellation(
            CancelCallback(
                udpBroadcastThread,
                0
            )
        )
        // join blocks the calling thread itself, not just the coroutine, until broadcasting ends.
        udpBroadcastThread.join()
    } catch (e: Exception) {
        AndroidLog.error("APNetworkTool", e)
    } finally {
        // Resumes with true even if creating, starting or joining the thread threw, so the value
        // never signals failure.
        continuation.resume(true)
    }
    AndroidLog.info("APNetworkTool", "AP UDP finishing")
}
