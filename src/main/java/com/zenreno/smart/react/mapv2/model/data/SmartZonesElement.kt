package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * JSON key "range" fills oriRange; when it is absent, zid is 0.0 and range is empty.
 */
@Serializable
data class SmartZonesElement(
    val zid: Double = 0.0,
    @SerialName("range")
    val oriRange: List<Element2> = emptyList(),
) {
    // Raw values of the range points; not part of the serialized form
    @Transient
    val range = oriRange.map { it.getRawValue() }
}
