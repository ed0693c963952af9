package com.zenreno.smart.viewmodel

import com.zenreno.smart.refactor.data.models.isVacuumCleaner
import com.zenreno.smart.refactor.data.models.isWetDryer
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each device list on with only the vacuum cleaners and wet-dry devices, the ones an app
 * widget can show.
 */
class CleanerFilterCollector(
    private val downstream: FlowCollector<List<DeviceItem>>,
) : FlowCollector<List<DeviceItem>> {
    override suspend fun emit(value: List<DeviceItem>) {
        downstream.emit(value.filter { it.productCategory.category.isVacuumCleaner() || it.productCategory.category.isWetDryer() })
    }
}
