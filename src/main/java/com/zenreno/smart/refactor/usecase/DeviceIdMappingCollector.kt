/*
 * Turns each emitted device list into the duid of each device, keeping order and size, and
 * forwards it downstream; an empty list yields an empty list.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.ui.devices.UIDeviceBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 设备ID映射收集器：从UIDeviceBean列表中提取device.duid列表
 */
class DeviceIdMappingCollector(
    private val downstream: FlowCollector<List<String>>
) : FlowCollector<List<UIDeviceBean>> {

    override suspend fun emit(value: List<UIDeviceBean>) {
        val ids = value.map { it.device.duid }
        downstream.emit(ids)
    }
}
