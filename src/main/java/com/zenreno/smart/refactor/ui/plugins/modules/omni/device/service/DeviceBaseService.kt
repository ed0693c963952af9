/*
 * Shared base for device services: it resolves the current home and a device in that home, and it
 * runs suspend work on the injected dispatcher under a fixed timeout. It also turns callback APIs
 * into suspending calls and logs failed Results. getDevice calls getHome first, so a missing home,
 * id or device raises IllegalStateException through error() for callers to catch.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import app.logging.Logger2
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.log.LogUtil

open class DeviceBaseService(
    val homeRepository: HomeRepositoryV2,
    val deviceRepository: DeviceRepository,
    protected val dispatcher: CoroutineDispatcher
) {

    protected suspend fun <T> runIoWithTimeout(
        block: suspend () -> T
    ): T = withContext(dispatcher) {
        // The timeout is set inside the dispatcher switch, so the 10_000 ms limit starts when
        // block runs, and on expiry TimeoutCancellationException reaches the caller.
        withTimeout(TASK_TIMEOUT) {
            block()
        }
    }

    suspend fun getHome(): RRHome {
        return homeRepository.getCurrentHomeOrNull() ?: error("home is null")
    }

    suspend fun getDevice(duid: String?): RRDeviceBeanV2 {
        // Blank ids are rejected as well as null: "  " fails here before any repository lookup.
        if (duid.isNullOrBlank()) {
            LogUtil.log("duid is null")
            error("duid is null")
        }

        val home = getHome()
        // The lookup is scoped to the current home's id, so a device from another home ends in
        // "device is null".
        return deviceRepository.deviceDao.getDevice(home.rrHomeId, duid) ?: error("device is null")
    }

    // Suspends until the request reports its result through the callback.
    protected suspend fun <T> awaitCallbackResult(request: ((T?) -> Unit) -> Unit): T? =
        suspendCancellableCoroutine { continuation ->
            request { result ->
                if (continuation.isActive) {
                    // A callback that arrives after cancellation is ignored instead of resuming a
                    // finished continuation.
                    continuation.resume(result)
                }
            }
        }

    companion object {
        private const val TASK_TIMEOUT = 10_000L
    }
    fun <T> Result<T>.logFailure(place: String, step: String) {
        onFailure {
            when (it) {
                is TimeoutCancellationException -> {
                    // Timeouts are logged with no message, while other failures log their message,
                    // which may be null.
                    Logger2.e("DeviceControlService", "$place [$step] timeout")
                }
                else -> Logger2.e("DeviceControlService", "$place [$step] exception: ${it.message}")
            }
        }
    }

    /**
     * Bridges a callback-based API to a suspending call.
     * The continuation is resumed at most once, and not after cancellation.
     */
    suspend fun <T> awaitCallbackResult(
        block: ((T) -> Unit, (Throwable) -> Unit) -> Any?
    ): T = suspendCancellableCoroutine { cont ->
        val isResumed = AtomicBoolean(false)
        // Marking cancellation as resumed turns any later success or error callback into a no-op.
        cont.invokeOnCancellation { isResumed.set(true) }

        block(
            { value ->
                if (isResumed.compareAndSet(false, true)) {
                    cont.resume(value)
                }
            },
            { exception ->
                if (isResumed.compareAndSet(false, true)) {
                    cont.resumeWithException(exception)
                }
            }
        )
    }
}
