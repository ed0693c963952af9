/*
 * Deletes the removed device's local row, resumes the waiting caller, then launches a cache
 * refresh on the repository scope that the caller does not wait for.
 */
package com.zenreno.smart.refactor.data.repo.devices

import com.zenreno.smart.refactor.data.models.RRHome
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import logging.Logger2
import kotlin.coroutines.resume

internal suspend fun DeviceRepository.removeDeviceOnSuccess(
    rrHome: RRHome,
    did: String,
    cont: CancellableContinuation<Unit>
) {
    try {
        deviceDao.deleteDeviceByDid(rrHome.rrHomeId, did)
    } catch (e: Throwable) {
        Logger2.log(tag = "DeviceRepository", message = "remove local device[$did] failed: $e")
    } finally {
        // Runs in finally, so a failed delete is only logged and the caller is still released.
        cont.resume(Unit)
    }
    // refresh the device cache in the background
    scope.launch(dispatcher) { refreshDeviceCacheAsync(rrHome, did) }
}
