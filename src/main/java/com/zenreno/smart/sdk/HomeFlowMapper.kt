package com.zenreno.smart.sdk

import com.zenreno.smart.refactor.ui.devices.DeviceItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The home's device list as DeviceSummary lists: mode 0 keeps every device, mode 1 only devices not
 * received, mode 2 only received (shared-to-me) devices (as the first commit's WrappingFlow picks them).
 */
class HomeFlowMapper(
    private val upstream: Flow<List<DeviceItem>>,
    private val mode: Int,
) : Flow<List<DeviceSummary>> {

    override suspend fun collect(collector: FlowCollector<List<DeviceSummary>>) {
        val mapper: FlowCollector<List<DeviceItem>> = when (mode) {
            0 -> DeviceSummaryListMapper(collector)
            1 -> UnreceivedDeviceListMapper(collector)
            else -> ReceivedDeviceListMapper(collector)
        }
        upstream.collect(mapper)
    }
}
