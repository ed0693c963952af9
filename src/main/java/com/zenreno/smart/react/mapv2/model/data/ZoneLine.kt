package com.zenreno.smart.react.mapv2.model.data

/**
 * Not marked serializable; Walls and ZoneLines encode it through ZoneLineSerializer.
 */
data class ZoneLine(
    @JvmField
    val id: Int,
    val count: Int,
    val pointLength: Int,
    val points: List<Int>,
) {
    /** The line as drawn: null when it carries no whole x,y pairs. */
    fun transform(): ZoneLine? = if (points.isEmpty() || points.size % 2 != 0) null else this

    /** The raw point values (x0, y0, x1, y1, ...). */
    fun getRawValue(): List<Int> = points

    /** The points as (x, y) pairs in order, each of type 0; an unpaired last value is left out. */
    val linePoints: List<ZoneLinePoint>
        get() = points.chunked(2).filter { it.size == 2 }.map { ZoneLinePoint(0, it[0].toFloat(), it[1].toFloat()) }
}
