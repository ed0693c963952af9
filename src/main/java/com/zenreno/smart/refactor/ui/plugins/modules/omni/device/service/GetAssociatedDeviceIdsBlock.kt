/*
 * Looks up the ids associated with a device in the current home, returning failed Results for a
 * blank duid or a missing home.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import kotlinx.coroutines.CoroutineScope

internal class GetAssociatedDeviceIdsBlock(private val duid: String, private val service: DeviceControlService) :
    suspend (CoroutineScope) -> Result<List<String>> {
    override suspend fun invoke(scope: CoroutineScope): Result<List<String>> {
        if (duid.isBlank()) {
            return Result.failure(IllegalArgumentException("duid is null"))
        }
        val home = runCatching { service.getHome() }
            .getOrElse { return Result.failure(IllegalStateException("home is null")) }
        // Any exception from getAssociatedDeviceIds is not caught here and propagates to the
        // caller.
        return Result.success(service.deviceRepository.getAssociatedDeviceIds(home, duid))
    }
}
