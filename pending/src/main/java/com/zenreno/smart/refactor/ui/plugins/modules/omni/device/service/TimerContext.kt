package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2

/**
 * As a data class, equality and copy() are based on the device value.
 */
internal data class TimerContext(
    // 设备信息
    val device: RRDeviceBeanV2,
)
