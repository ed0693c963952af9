package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Serializable

/** Rooms the device marks as not selectable; shown as the selection in read-only block mode. */
@Serializable
data class DisabledAreas(
    val disabled_rooms: List<Int> = emptyList(),
) {
    companion object {
        val EMPTY = DisabledAreas()
    }
}

/**
 * What block selection reads from the map: the colour of each room ("#RRGGBB", indexed by block
 * id) and the image of each block, keyed by its id as a string.
 */
data class SelectMapData(
    val roomColorMap: List<String>,
    val roomNameContourMap: Map<String, ByteArray>,
)

/** Hex colour of one colour row: the first three channels as #RRGGBB; a short row gives "". */
fun colorHex(row: ColorData): String {
    if (row.size < 3) return ""
    return "#%02X%02X%02X".format(row[0].coerceIn(0, 255), row[1].coerceIn(0, 255), row[2].coerceIn(0, 255))
}

val ParsedMapData.selectMapData: SelectMapData
    get() = SelectMapData(
        roomColorMap = map.colorData.map { colorHex(it) },
        roomNameContourMap = map.decodedMapList,
    )
