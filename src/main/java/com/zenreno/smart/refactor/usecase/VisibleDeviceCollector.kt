/*
 * Removes from each emitted device list every device whose supportDeviceInvisible check, given its
 * product, returns true, and forwards the rest in order, even when nothing remains.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.ui.devices.UIDeviceBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 可见设备过滤收集器：过滤掉支持隐藏的设备
 */
class VisibleDeviceCollector(
    private val downstream: FlowCollector<List<UIDeviceBean>>
) : FlowCollector<List<UIDeviceBean>> {

    override suspend fun emit(value: List<UIDeviceBean>) {
        val visibleDevices = value.filter { device ->
            !device.device.supportDeviceInvisible(device.product)
        }
        downstream.emit(visibleDevices)
    }
}
