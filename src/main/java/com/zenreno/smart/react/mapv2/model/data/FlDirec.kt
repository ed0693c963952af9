@file:UseSerializers(JsonAnySerializer::class)

package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.UseSerializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The JSON key "data" fills oriData; a missing key yields an empty list.
 */
@Serializable
data class FlDirec(
    @SerialName("data")
    val oriData: List<Any> = listOf()
) {
    // Derived from oriData; not part of the serialized form.
    @Transient
    val data = convertNestedList(oriData)
}
