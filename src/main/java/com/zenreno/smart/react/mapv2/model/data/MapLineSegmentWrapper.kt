package com.zenreno.smart.react.mapv2.model.data

import com.badlogic.gdx.math.Vector2

/** One wall segment of the 2D map: its kind (a ZoneLineSegmentType value) and its end points. */
data class MapLineSegment(
    val type: Int,
    val start: Vector2,
    val end: Vector2,
)

/** The wall segments of a map as drawn in 2D; copies share no array with the original. */
class MapLineSegmentWrapper(
    var segments: Array<MapLineSegment> = emptyArray(),
) {
    fun copy(): MapLineSegmentWrapper = MapLineSegmentWrapper(segments.copyOf())

    override fun equals(other: Any?): Boolean =
        this === other || other is MapLineSegmentWrapper && segments.contentEquals(other.segments)

    override fun hashCode(): Int = segments.contentHashCode()

    override fun toString(): String = "MapLineSegmentWrapper(segments=${segments.contentToString()})"
}
