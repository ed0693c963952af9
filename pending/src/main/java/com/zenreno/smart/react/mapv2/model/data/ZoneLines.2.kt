/*
 * Turns the raw nested element rows into ZoneLine objects once, at construction. In each row,
 * index 0 holds the id, indexes 1 and 2 hold ox and oy, and index 3 holds the points as [x, y,
 * type] lists. Only num and oriData are serialized.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class ZoneLines(
    val num: Int = 0,
    val oriData: List<List<Element2>> = listOf()
) {
    @Transient
    val lines = arrayListOf<ZoneLine>()

    init {
        for (data in oriData) {
            // A point without a readable x or y is dropped, and a missing type becomes 0.
            val points = data.getOrNull(3)?.getListValue()?.mapNotNull {
                val pointList = it.getListValue() ?: return@mapNotNull null
                val x = pointList.getOrNull(0)?.getFloatValue() ?: return@mapNotNull null
                val y = pointList.getOrNull(1)?.getFloatValue() ?: return@mapNotNull null
                val type = pointList.getOrNull(2)?.getIntValue() ?: 0
                ZoneLinePoint(type, x, y)
            } ?: listOf()
            // A row without an id is skipped entirely.
            val id = data.getOrNull(0)?.getIntValue() ?: continue
            // With no ox value, the number of points is used, so three points give ox 3.
            val ox = data.getOrNull(1)?.getIntValue() ?: points.size
            val oy = data.getOrNull(2)?.getIntValue() ?: 0
            lines.add(ZoneLine(id, ox, oy, points))
        }
    }

    companion object {
        val EMPTY = ZoneLines()
    }
}
