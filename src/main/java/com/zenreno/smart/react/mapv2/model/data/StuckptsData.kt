/*
 * Holds numeric rows and a count; init runs convertNestedList on the rows without keeping its
 * result.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Serializable

@Serializable
data class StuckptsData(
    val oriData: List<List<Double>> = emptyList(),
    val num: Double = 0.0,
) {
    init {
        oriData.convertNestedList()
    }

    override fun toString(): String {
        return "Stuckpts(oriData=$oriData, num=$num)"
    }
}
