/*
 * Sends each devices UI state to updateDeviceData after logging it, but a card type 2 state (empty
 * list) is only sent while loadingFlow is true.
 */
package com.zenreno.smart.refactor.ui.devices

import logging.Logger2

internal fun DevicesViewModelV2.logAllDevicesState(uiState: DevicesUiState) {
    Logger2.debug(
        "DevicesViewModel",
        "[FLOW] AllDevicesFlow uiState changed viewType : ${uiState.effectiveCardType} beans size: ${uiState.uiDeviceBeans.size}",
    )
    if (uiState.effectiveCardType != 2) {
        updateDeviceData(uiState)
    } else {
        if (loadingFlow.value) {
            updateDeviceData(uiState)
        }
    }
}
