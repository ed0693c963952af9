package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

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

{
    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = serializer<DeviceSource>()
    }
}
