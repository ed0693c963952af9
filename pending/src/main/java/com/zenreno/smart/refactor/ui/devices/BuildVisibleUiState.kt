/*
 * Builds a DevicesUiState from the device list, connection flag and association count by picking a
 * card type and passing the list through unchanged.
 */
package com.zenreno.smart.refactor.ui.devices

import logging.Logger2

internal fun combineVisibleDevices(
    allDevices: List<UIDeviceBean>,
    isConnected: Boolean,
    associationSize: Int?,
): DevicesUiState {
    // First match wins: disconnected always gives 1, while connected with 3 devices and a null
    // association size falls through to 4.
    val effectiveCardType = when {
        !isConnected -> 1
        allDevices.isEmpty() -> 2
        associationSize == 0 -> 3
        else -> 4
    }
    Logger2.info(
        "DevicesViewModel",
        "[FLOW] VisibleDevicesFlow cardType: $effectiveCardType visibleList: ${allDevices.size} connected: $isConnected",
    )
    return DevicesUiState(
        networkAvailable = isConnected,
        effectiveCardType = effectiveCardType,
        uiDeviceBeans = allDevices,
    )
}
