@file:UseSerializers(JsonAnySerializer::class)

package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.UseSerializers

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The raw list is read from key "oriObstacles"; absent fields default to zero or empty.
 */
@Serializable
data class IgnoredObstacles(
    val num: Double = 0.0,
    val oriObstacles: List<Any> = listOf(),
) {
    // Derived from oriObstacles; not part of the serialized form.
    @Transient
    val obstacle = convertNestedList(oriObstacles)
}
