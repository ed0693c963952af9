/*
 * Drops a shared device's cached row for the home after its removal succeeds. It then releases the
 * suspended caller, and only after that starts a background cache refresh.
 */
package com.zenreno.smart.refactor.data.repo.devices

import com.zenreno.smart.refactor.data.models.RRHome
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import logging.Logger2
import kotlin.coroutines.resume

internal suspend fun DeviceRepository.removeShareDeviceOnSuccess(
    rrHome: RRHome,
    did: String,
    cont: CancellableContinuation<Unit>
) {
    try {
        // delete local cached device
        deviceDao.deleteDeviceByDid(rrHome.rrHomeId, did)
    } catch (e: Throwable) {
        Logger2.log(
            tag = "DeviceRepository",
            message = "remove local shared device[$did] failed: $e"
        )
    } finally {
        // Always reached, so a failing delete is logged rather than leaving the caller suspended.
        cont.resume(Unit)
    }
    // refresh the device cache in the background
    scope.launch(dispatcher) { refreshDeviceCacheAsync(rrHome, did) }
}
