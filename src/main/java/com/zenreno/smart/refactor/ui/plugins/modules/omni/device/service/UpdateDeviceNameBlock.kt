/*
 * Renames a device in the current home after trimming and length-checking the new name.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.CoroutineScope

internal class UpdateDeviceNameBlock(
    private val duid: String,
    private val newName: String?,
    private val service: DeviceControlService
) : suspend (CoroutineScope) -> Result<Boolean> {
    override suspend fun invoke(scope: CoroutineScope): Result<Boolean> {
        if (duid.isBlank()) {
            return Result.failure(IllegalArgumentException("duid is null"))
        }

        // Trimming comes before both checks, so "  Kitchen  " is stored as "Kitchen", and a name
        // of only spaces fails as empty.
        val normalizedName = newName?.trim().orEmpty()
        if (normalizedName.isEmpty()) {
            return Result.failure(IllegalArgumentException("device name is empty"))
        }
        // The 25-character limit applies to the trimmed text, so surrounding spaces never count
        // toward it.
        if (normalizedName.length > 25) {
            return Result.failure(IllegalArgumentException("device name length exceeds 25"))
        }

        val home = runCatching { service.getHome() }
            .getOrElse { return Result.failure(IllegalStateException("home is null")) }

        val result = service.deviceRepository.renameDevice(home, duid, normalizedName).onFailure { throwable ->
            GeneralUtils.logMessage(
                "updateDeviceName fail: ",
                throwable.message,
                "DeviceControlService"
            )
        }
        // A rename failure is only logged above and is returned as success(false), not as a failed
        // Result.
        return Result.success(result.isSuccess)
    }
}
