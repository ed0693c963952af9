/*
 * Immutable serializable counterpart; defaults let both keys be absent.
 */
package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class DeviceComposite2(
    val devices: List<DeviceBean2> = ArrayList(),
    val compositeRelation: CompositeRelation2? = null,
)
