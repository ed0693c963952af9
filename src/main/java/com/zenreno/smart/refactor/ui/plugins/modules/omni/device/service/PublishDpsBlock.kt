/*
 * Publishes a map of data points to a device and suspends until the SDK callback reports the
 * outcome.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.smart.sdk.DeviceManager
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

internal class PublishDpsBlock(private val duid: String?, private val dpsMap: HashMap<String, Any?>?) :
    suspend () -> Unit {
    override suspend fun invoke() {
        // A null map throws IllegalArgumentException before any suspension, while a null duid is
        // passed through to DeviceManager as is.
        val dpsMap = requireNotNull(dpsMap) { "dps is null" }
        suspendCancellableCoroutine<Unit> { continuation ->
            val hasError = AtomicBoolean(false)
            continuation.invokeOnCancellation(ErrorFlagSetter(hasError))
            DeviceManager.publishDeviceData(
                duid,
                dpsMap,
                PublishResumeCallback(
                    ResumeOnceFunction(hasError, continuation, 1),
                    ResumeOnceFunction(hasError, continuation, 0)
                )
            )
        }
    }
}
