/*
 * Serializable device status that pairs a numeric code with its value kept as untyped JSON.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as Agreement

@Serializable
data class DeviceStatusV2(
    val code: Int,
    val value: Agreement,
)
