/*
 * Re-emits each DeviceStatusUpdate downstream as a Pair of its id and value.
 */
package com.zenreno.smart.refactor.ui.devices

import kotlinx.coroutines.flow.FlowCollector

class PairMappingCollector(
    private val downstream: FlowCollector<Pair<Int, Any?>>
) : FlowCollector<DeviceStatusUpdate> {
    override suspend fun emit(value: DeviceStatusUpdate) {
        downstream.emit(Pair(value.id, value.value))
    }
}
