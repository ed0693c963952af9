package com.zenreno.internal.common.activator

import com.zenreno.sdk.bean.DeviceBean2

/**
 * 单品设备可用事件。
 * @param deviceBean 可用的设备对象
 */
data class APSimpleDeviceAvailable(val deviceBean: DeviceBean2) : ApEvent()
