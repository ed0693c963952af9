/*
 * Turns each emitted device list into a set of its duids and an ordered duid-to-online map, then
 * forwards both to the downstream collector as one bundle.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.zenreno.smart.refactor.ui.devices.DeviceItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * 供 [RROmniDeviceTurboModule] 将 [DeviceItem] 列表流映射为 [DeviceRosterStateBundle] 的收集器。
 */
internal class DeviceOnlineFlowCollector(
    val downstream: FlowCollector<DeviceRosterStateBundle>,
) : FlowCollector<List<DeviceItem>> {
    override suspend fun emit(value: List<DeviceItem>) {
        val deviceIds: Set<String> = value.mapTo(mutableSetOf()) { it.device.duid }
        // The map keeps the list's order.
        val deviceOnlineStateMap: LinkedHashMap<String, Boolean> =
            value.associateTo(LinkedHashMap(value.size.coerceAtLeast(16))) {
                // A null online flag counts as offline; for a repeated duid, the later item's flag
                // wins.
                it.device.duid to (it.device.online == true)
            }
        downstream.emit(DeviceRosterStateBundle(deviceIds, deviceOnlineStateMap))
    }
}
