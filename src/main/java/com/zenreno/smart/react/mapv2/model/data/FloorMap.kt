/*
 * Maps floor JSON to untyped lists read through JsonAnySerializer; the "data" key fills
 * floorDataArray, and image text goes through decodeBase64 into floorImage.
 */
@file:UseSerializers(JsonAnySerializer::class)

package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.UseSerializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FloorMap(
    @SerialName("data")
    val floorDataArray: List<Any> = listOf(),
    val direction: List<Any> = listOf(),
    val image: String = "",
) {
    // Decoded from image unless the input carries it explicitly.
    val floorImage: ByteArray = decodeBase64(image)

    companion object {
        // One shared instance built entirely from the defaults.
        val EMPTY = FloorMap()
    }
}
