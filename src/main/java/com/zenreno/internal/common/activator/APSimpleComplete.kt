package com.zenreno.internal.common.activator

import com.zenreno.sdk.bean.DeviceBean2

/**
 * 单品配网成功事件。
 * @param deviceBean 配网成功后的设备对象
 */
data class APSimpleComplete(val deviceBean: DeviceBean2) : ApEvent()
