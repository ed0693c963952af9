/*
 * Rejects a received device share by its token. A failure is only logged, and success does nothing
 * further.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.sdk.bean.ReceivedDeviceBean
import com.zenreno.smart.activity.GeneralUtils

internal suspend fun DevicesViewModelV2.rejectShareDevice(receivedDevice: ReceivedDeviceBean) {
        homeSettingsRepository.rejectDeviceShare(receivedDevice.token)
            .onFailure {
                GeneralUtils.logMessage("rejectShareDevice onFailure: ", it.message, "DevicesViewModel")
            }
    }
