package com.zenreno.internal.common.activator

import com.zenreno.sdk.bean.DeviceComposite2

/**
 * 多模自动配网成功时发出。
 * @param composite 配网成功后返回的对象
 */
data class APRRCompositeSuccess(val composite: DeviceComposite2) : ApEvent()
