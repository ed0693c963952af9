/*
 * Maps each emitted device list to the first device whose duid equals the given one, and forwards
 * that device downstream.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.ui.devices.UIDeviceBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 设备查找收集器：从设备列表中找到目标设备
 */
class DeviceFindCollector(
    private val downstream: FlowCollector<UIDeviceBean?>,
    private val duid: String
) : FlowCollector<List<UIDeviceBean>> {

    override suspend fun emit(value: List<UIDeviceBean>) {
        val device = value.find { it.device.duid == duid }
        // Null is still emitted when no device matches, so downstream also learns the device is
        // absent from this list.
        downstream.emit(device)
    }
}
