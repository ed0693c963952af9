/*
 * Serializable path record whose fields all default to zero or empty, so any may be omitted.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Serializable

@Serializable
data class MapPath(
    val angle: Double = 0.0,
    val num: Double = 0.0,
    val points: List<Double> = emptyList(),
    val size: Double = 0.0
)
