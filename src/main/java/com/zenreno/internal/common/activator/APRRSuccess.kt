/*
 * Immutable ApEvent subtype carrying a DeviceBean2, compared by value.
 */
package com.zenreno.internal.common.activator

import com.zenreno.sdk.bean.DeviceBean2

data class APRRSuccess(
    val deviceBean: DeviceBean2
) : ApEvent()
