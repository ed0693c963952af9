/*
 * Holds one map's serialized data and, when constructed, decodes its image strings and mapList
 * values into byte arrays for internal use. The file-level UseSerializers makes
 * CleanedWallsKSerializer handle each CleanedWalls-typed property here, such as data.
 * ToIntSerializer reads each element of the colour value lists. Missing keys fall back to empty
 * lists, empty strings or zero.
 */
@file:UseSerializers(CleanedWallsKSerializer::class)

package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.UseSerializers

import kotlinx.serialization.Serializable

/**
 * Map data; the image strings and the mapList values are also kept decoded as bytes.
 * */
@Serializable
data class MapData constructor(
    val centerInfo: List<HashMap<String, Double?>> = emptyList(),
    val cleanedWalls: List<String> = emptyList(),
    val colorData: List<ColorData> = emptyList(),
    val colorHighlightValues: List<@Serializable(with = ToIntSerializer::class) Int> = emptyList(),
    private val colorValues: List<@Serializable(with = ToIntSerializer::class) Int> = emptyList(),
    val data: CleanedWalls = CleanedWalls(),
    val height: Double = 0.0,
    val image: String = "",
    val image3DBackground: String = "",
    val image3DBackgroundDark: String = "",
    val imageBlockCleanBackground: String = "",
    val imageNoBlock: String = "",
    val isEmpty: Boolean = false,
    val left: Double = 0.0,
    val mapArea: Double = 0.0,
    private val mapList: Map<String, String> = emptyMap(),
    val neighbourInfo: List<HashMap<String, Int?>> = emptyList(),
    val top: Double = 0.0,
    val width: Double = 0.0
) {
    /**
     * Decoding runs once in the constructor, so every instance decodes all five images up front,
     * and so does each copy.
     */
    internal val imageBytes: ByteArray = decodeBase64(image)
    internal val image3DBackgroundBytes: ByteArray = decodeBase64(image3DBackground)
    internal val image3DBackgroundDarkBytes: ByteArray = decodeBase64(image3DBackgroundDark)
    internal val imageBlockCleanBackgroundBytes: ByteArray = decodeBase64(imageBlockCleanBackground)
    internal val imageNoBlockBytes : ByteArray = decodeBase64(imageNoBlock)
    /**
     * Keeps the same keys as mapList and decodes each value; an empty mapList gives an empty map.
     */
    internal val decodedMapList = mapList.mapValues { decodeBase64(it.value)  }
    /**
     * Lists the constructor properties, private ones included, under the name Map, and leaves out
     * the decoded byte arrays.
     */
    override fun toString(): String {
        return "Map(centerInfo=$centerInfo, cleanedWalls=$cleanedWalls, colorData=$colorData, colorHighlightValues=$colorHighlightValues, colorValues=$colorValues, data=$data, height=$height, image=$image, image3DBackground=$image3DBackground, image3DBackgroundDark=$image3DBackgroundDark, imageBlockCleanBackground=$imageBlockCleanBackground, imageNoBlock=$imageNoBlock, isEmpty=$isEmpty, left=$left, mapArea=$mapArea, mapList=$mapList, neighbourInfo=$neighbourInfo, top=$top, width=$width)"
    }

}
