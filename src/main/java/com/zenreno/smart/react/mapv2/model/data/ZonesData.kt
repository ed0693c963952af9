/*
 * Serializable wrapper for a list of numeric zone rows, with a serial name that drops the Data
 * suffix.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenreno.smart.react.mapv2.model.data.Zones")
data class ZonesData(
    val zones: List<List<Double>> = emptyList()
) {
    /**
     * Uses the same shortened name as the serial name.
     */
    override fun toString(): String {
        return "Zones(zones=$zones)"
    }

    companion object {
        /**
         * Shared instance with no zones.
         */
        val EMPTY = ZonesData()
    }
}
