/*
 * Reloads a home's device cache after a device deletion, waits at most 15 seconds, and logs,
 * rather than returns, whatever goes wrong.
 */
package com.zenreno.smart.refactor.data.repo.devices

import com.zenreno.smart.refactor.data.models.RRHome
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Logger2

/**
 * Only cancellation propagates to the caller. A timeout, a failed Result and a thrown exception each only
 * log a warning.
 */
private suspend fun DeviceRepository.refreshDeviceCacheAsync(rrHome: RRHome, did: String) {
    //-- 重新读取设备列表
    runCatching {
        // On timeout this returns null rather than throwing, so the timeout case lands in
        // onSuccess.
        withTimeoutOrNull(15_000) {
            refreshDeviceCacheBlock(rrHome)
        }
    }.onSuccess {
        if (it == null) {
            Logger2.warn(
                "DeviceRepository",
                "refresh device cache after deleting device[$did] timed out"
            )
            return@onSuccess
        }
        // A failed Result from the refresh arrives here, separately from any thrown exception.
        it.onFailure {
            Logger2.warn(
                "DeviceRepository",
                "refresh device cache after deleting device[${did}] failed: $it"
            )
        }
    }.onFailure {
        // runCatching also catches cancellation, so rethrowing it keeps the coroutine cancellable.
        if (it is CancellationException) throw it
        Logger2.warn(
            "DeviceRepository",
            "refresh device cache after deleting device[${did}] crashed: $it"
        )
    }
}
