/*
 * Holds wall lines, each encoded through ZoneLineSerializer, plus a num value.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Serializable

//TODO 这里不确定是数组还是对象，需要确认一下
@Serializable
data class Walls(
    val num: Double = 0.0,
    val walls: List<@Serializable(ZoneLineSerializer::class) ZoneLine> = emptyList(),
) {
    /**
     * Takes walls before num, the reverse of the primary constructor's order.
     */
    constructor(walls: List<ZoneLine>, num: Double) : this(
        num,
        walls = walls
    )
}
