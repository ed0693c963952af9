/*
 * Looks up the pair devices for the given device inside a coroutine, then emits the device and
 * that list together as one DeviceListEvent.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.sdk.DeviceSummary
import kotlinx.coroutines.launch

fun DevicesViewModelV2.onEnterDeviceByBean(deviceBean: DeviceSummary) {
    viewModelScope.launch {
        val pairDevices = deviceUseCase.getPairDevicesByDevice(deviceBean)
        sendEvent(
            DeviceListEvent(deviceBean, pairDevices)
        )
    }
}
