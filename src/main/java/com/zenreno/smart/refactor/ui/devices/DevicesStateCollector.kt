/*
 * Maps each DevicesUiState to a pair of effectiveCardType and uiDeviceBeans for the wrapped
 * collector.
 */
package com.zenreno.smart.refactor.ui.devices

import kotlinx.coroutines.flow.FlowCollector

class DevicesStateCollector(private val collector: FlowCollector<Pair<Int, List<DeviceItem>>>) : FlowCollector<DevicesUiState> {

    override suspend fun emit(state: DevicesUiState) {
        collector.emit(state.run {  effectiveCardType to uiDeviceBeans })
    }
}
