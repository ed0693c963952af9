/*
 * Turns each emitted DeviceListItem into its deviceInfo.online value and forwards that to
 * downstream.
 */
package com.zenreno.smart.react

import com.zenreno.smart.refactor.ui.devices.DeviceListItem
import kotlinx.coroutines.flow.FlowCollector

class OnlineStateMapper(val downstream: FlowCollector<Boolean?>) :
    FlowCollector<DeviceListItem> {

    override suspend fun emit(value: DeviceListItem) {
        downstream.emit(value.deviceInfo.online)
    }
}
