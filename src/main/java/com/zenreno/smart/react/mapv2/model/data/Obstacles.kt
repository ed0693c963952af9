/*
 * Serializable holder of num and raw nested coordinate lists; the transient obstacles field is
 * rebuilt from oriObstacles by convertNestedList on each construction, decoding included.
 */
package com.zenreno.smart.react.mapv2.model.data

import com.badlogic.gdx.math.Vector3
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable()
data class Obstacles(
    val num: Double = 0.0,
    val oriObstacles: List<List<Double>> = listOf(),
) {

    constructor(
        oriObstacles: List<List<Double>>,
        num: Double,
    ) : this(num, oriObstacles)

    @Transient
    val obstacles: ArrayList<List<Vector3?>?> = convertNestedList(oriObstacles)

}
