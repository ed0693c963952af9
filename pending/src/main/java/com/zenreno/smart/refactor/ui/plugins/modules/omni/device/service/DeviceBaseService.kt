package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

open class DeviceBaseService(
    protected val dispatcher: CoroutineDispatcher
) {

    protected suspend fun <T> runIoWithTimeout(
        block: suspend () -> T
    ): T = withContext(dispatcher) {
        // Throws TimeoutCancellationException after 10 s (10_000 ms).
        withTimeout(TASK_TIMEOUT) {
            block()
        }
    }

    protected suspend fun getHome(): List<RRDeviceBeanV2> =
        runIoWithTimeout { awaitCallbackResult(HomeDevicesRequester()) }.orEmpty()

    protected suspend fun getDevice(duid: String): RRDeviceBeanV2 {
        val devices = getHome()
        // Throws NoSuchElementException if no device has this duid, including when the home list
        // is empty.
        return devices.first { it.duid == duid }
    }

    // Suspends until the request reports its result through the callback.
    protected suspend fun <T> awaitCallbackResult(request: ((T?) -> Unit) -> Unit): T? =
        suspendCancellableCoroutine { continuation ->
            request { result ->
                if (continuation.isActive) {
                    // Ignores callbacks after cancellation or timeout, and repeat calls, since
                    // resuming twice throws.
                    continuation.resume(result)
                }
            }
        }

    companion object {
        private const val TASK_TIMEOUT = 10_000L
    }
}
