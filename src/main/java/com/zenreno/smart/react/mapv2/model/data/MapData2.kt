/*
 * Holds one map snapshot: charger and robot adjustments, dock type, rotation, parsed map data,
 * room info and the Base64 source map. It decodes that source once, when the object is built.
 */
package com.zenreno.smart.react.mapv2.model.data

import com.badlogic.gdx.utils.Base64Coder

data class MapData2(
    val adjustCharger: Location2,
    val adjustRobot: Location2,
    val dockType: Double,
    @JvmField
    val mapRotateAngle: Double,
    val originBase64MapData: String,
    @JvmField
    val parsedMapData: ParsedMapData,
    val roomInfo: RoomInfo,
    val hasLDS: Boolean
) {
    /**
     * Decoding happens at construction, so every copy or equality check does no further work.
     * Being declared in the body, this property is left out of equals, hashCode and copy.
     */
    val originBytes: ByteArray = Base64Coder.decode(originBase64MapData)

    /** The map's pixel bytes (the decoded origin map), one per grid cell. */
    @JvmField
    val pixels: ByteArray = originBytes

    /**
     * Overrides the data-class default. It prints the prefix MapData and leaves out originBytes
     * and pixels.
     */
    override fun toString(): String =
        "MapData(adjustCharger=$adjustCharger, adjustRobot=$adjustRobot, dockType=$dockType" +
            ", mapRotateAngle=$mapRotateAngle, originBase64MapData=$originBase64MapData, parsedMapData=$parsedMapData" +
            ", roomInfo=$roomInfo, hasLDS=$hasLDS)"

    companion object {
        /**
         * A single shared instance with zero numbers and default parts, though hasLDS is true.
         */
        @JvmField
        val DEFAULT = MapData2(
            adjustCharger = Location2.DEFAULT,
            adjustRobot = Location2.DEFAULT,
            dockType = 0.0,
            mapRotateAngle = 0.0,
            originBase64MapData = "",
            parsedMapData = ParsedMapData(),
            roomInfo = RoomInfo.EMPTY,
            hasLDS = true
        )
    }
}
