/*
 * Serializable patrol data: the JSON "points" arrays land in oriPoints, and the derived points,
 * built by convertNestedList, is not serialized but recomputed for every instance, decoded ones
 * included.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Patrol(
    val taskId: Double = -1.0,
    val num: Int = 0,
    @SerialName("points")
    val oriPoints: List<List<Double>> = emptyList()
) {
    @Transient
    val points = oriPoints.convertNestedList()

    companion object {
        val DEFAULT = Patrol()
    }
}
