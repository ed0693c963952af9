package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

/**
 * Absent fields decode to these defaults, so partial JSON still parses.
 */
@Serializable
data class DeviceSortBeanV2(
    val source: DeviceSource = DeviceSource.UNDEFINED,
    val did: String = "",
    val order: Int = 0,
)
