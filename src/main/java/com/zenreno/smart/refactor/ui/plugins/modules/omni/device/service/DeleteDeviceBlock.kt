/*
 * Deletes a device from the current home in the suspend-function style used by the other blocks.
 * Validation and home lookup failures return a failed Result, while a repository failure is logged
 * and returned as success(false). After a successful removal the agreement check runs, and its
 * failure is only logged.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.CoroutineScope

internal class DeleteDeviceBlock(
    private val duid: String,
    private val service: DeviceControlService
) : suspend (CoroutineScope) -> Result<Boolean> {

    override suspend fun invoke(scope: CoroutineScope): Result<Boolean> {
        if (duid.isBlank()) {
            return Result.failure(IllegalArgumentException("duid is null"))
        }

        val home = runCatching { service.getHome() }
            .getOrElse { return Result.failure(IllegalStateException("home is null")) }

        // Runs only after duid is non-blank and getHome did not throw, so the repository always
        // receives a resolved home.
        val result = service.deviceRepository.removeDevice(home, duid)
        if (result.isFailure) {
            GeneralUtils.logMessage(
                "deleteDevice fail: ",
                result.exceptionOrNull()?.message,
                "DeviceControlService"
            )
            return Result.success(result.isSuccess)
        }
        // Reached only when removal succeeded, so this always ends in success(true), whether or
        // not the agreement check fails.
        service.userPreferenceRepository.checkAgreementV1().onFailure { throwable ->
            GeneralUtils.logMessage(
                "deleteDevice checkAgreementV1 fail: ",
                throwable.message,
                "DeviceControlService"
            )
        }
        return Result.success(result.isSuccess)
    }
}
