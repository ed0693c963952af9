package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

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

import logging.Logger2
import logs.LogUtil

abstract class DeviceBaseService(
    val homeRepository: HomeRepositoryV2,
    val deviceRepository: DeviceRepository,
    val dispatcher: CoroutineDispatcher
) {
    suspend fun getHome(): RRHome {
        // A missing current home throws instead of returning null.
        return homeRepository.getCurrentHomeOrNull() ?: error("home is null")
    }

    /**
     * A null or blank duid gives null, but a valid duid with no stored device throws.
     */
    suspend fun getDevice(duid: String?): RRDeviceBeanV2? {
        if (duid.isNullOrBlank()) {
            LogUtil.log("duid is null")
            return null
        }

        val home = getHome()
        return deviceRepository.deviceDao.queryDevice(home.rrHomeId, duid) ?: error("device is null")
    }

    /**
     * Logs failures only, giving timeouts their own message. The tag stays "DeviceControlService"
     * in every subclass.
     */
    fun <T> Result<T>.logFailure(place: String, step: String) {
        onFailure {
            when (it) {
                is TimeoutCancellationException -> {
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
        block: ((T) -> Unit, (Throwable) -> Unit) -> Unit
    ): T = suspendCancellableCoroutine { cont ->
        val isResumed = AtomicBoolean(false)
        // Marking the call as resumed on cancellation turns any later callback into a no-op.
        cont.invokeOnCancellation { isResumed.set(true) }

        // Whichever callback wins compareAndSet first resumes the call, and repeated or late calls
        // are ignored.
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
