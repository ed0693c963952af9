/*
 * Holds raw nested numeric rows and a path string, and derives infoList from oriInfos at
 * construction.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RoomInfo(
    val oriInfos: List<List<Double>> = emptyList(),
    val resPath: String = "",
) {
    /**
     * Transient keeps infoList out of serialized output, so it is rebuilt each time.
     */
    @Transient
    val infoList = oriInfos.convertNestedList()

    companion object {
        val EMPTY = RoomInfo()
    }
}
