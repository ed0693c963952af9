/*
 * Adapts a collector of DeviceSummary lists to take DeviceItem lists. It wraps each item's device
 * in a DeviceSummary, keeping the order, then emits the new list to the wrapped collector.
 */
package com.zenreno.smart.sdk

import com.zenreno.smart.refactor.ui.devices.DeviceItem
import kotlinx.coroutines.flow.FlowCollector

class DeviceSummaryListMapper(val collector: FlowCollector<List<DeviceSummary>>) :
    FlowCollector<List<DeviceItem>> {
    override suspend fun emit(value: List<DeviceItem>) {
        val list = ArrayList<DeviceSummary>(value.size)
        value.forEach {
            list.add(DeviceSummary(it.device))
        }
        collector.emit(list)
    }
}
