/*
 * Reads zone lines from key "data" and derives mZoneLines and lines from them when the object is
 * constructed.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ZoneLines(
    val num: Int = 0,
    @SerialName("data")
    val oriZoneLines: List<@Serializable(ZoneLineSerializer::class) ZoneLine> = emptyList(),
) {
    /**
     * Drops lines lacking whole x,y pairs, then keeps indexes 0, 2, 4 and so on; five valid lines
     * give three.
     */
    @Transient
    val mZoneLines: List<ZoneLine> = oriZoneLines.mapNotNull { it.transform() }
            .filterIndexed { index, _ -> index % 2 == 0 }
            .onEach { it.getRawValue() }

    /** The zone lines as a growable list, for the map's click handling. */
    @JvmField
    @Transient
    val lines: ArrayList<ZoneLine> = ArrayList(mZoneLines)

    companion object {
        // Default instance with num zero and no lines.
        val EMPTY = ZoneLines()
    }
}
