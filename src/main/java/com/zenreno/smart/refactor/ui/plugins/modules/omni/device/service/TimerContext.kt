package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2

/**
 * As a data class, equality and copy() are based on the device value.
 */
data class TimerContext(
    // 设备信息
    val device: RRDeviceBeanV2,
) {
    /** The timer API names the device by its duid. */
    val iotId: String get() = device.duid
}
