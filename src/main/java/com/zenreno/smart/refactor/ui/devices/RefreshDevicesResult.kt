/*
 * Delegates refreshing mRRHome to the device use case and returns its Result.
 */
package com.zenreno.smart.refactor.ui.devices

internal suspend fun DevicesViewModelV2.refreshDevicesResult(): Result<Int> {
        return deviceUseCase.refreshHome(mRRHome)
    }
