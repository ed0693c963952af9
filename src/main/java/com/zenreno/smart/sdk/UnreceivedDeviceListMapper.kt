/*
 * Adapts a DeviceSummary collector to DeviceItem lists by keeping only the devices not shared to
 * this user. It wraps each one in a DeviceSummary, keeping the order, and emits the result.
 */
package com.zenreno.smart.sdk

import com.zenreno.smart.refactor.ui.devices.DeviceItem
import kotlinx.coroutines.flow.FlowCollector

class UnreceivedDeviceListMapper(val collector: FlowCollector<List<DeviceSummary>>) :
    FlowCollector<List<DeviceItem>> {
    override suspend fun emit(value: List<DeviceItem>) {
        val ld = value.filter {
            !it.device.received
        }
        val list = ArrayList<DeviceSummary>(ld.size)
        ld.forEach {
            list.add(DeviceSummary(it.device))
        }
        collector.emit(list)
    }
}
