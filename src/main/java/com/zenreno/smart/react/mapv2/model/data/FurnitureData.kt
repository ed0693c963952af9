/*
 * Serializable nested integer lists plus a Double, where absent fields decode as an empty list and
 * 0.0.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Serializable

@Serializable
data class FurnitureData(
    val data: List<List<Int>> = emptyList(),
    val num: Double = 0.0
) {
    /**
     * The printed label is Furnitures, not the class name.
     */
    override fun toString(): String {
        return "Furnitures(data=$data, num=$num)"
    }
}
