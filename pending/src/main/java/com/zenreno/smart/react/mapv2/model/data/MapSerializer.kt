/*
 * Converts MapData to and from any kotlinx.serialization format by describing its 25 properties as
 * one structure. The descriptor fixes each property's name and index. childSerializers, the decode
 * branches, the presence bit (1 shl index) and the encode calls all use that same index for the
 * same property. deserialize takes elements in whatever order the decoder yields them, keeps them
 * in locals, then passes them with the presence mask to MapData's constructor. serialize writes
 * elements in index order and skips any equal to its default unless OooOOO(descriptor) is true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The opt-in is needed because PluginGeneratedSerialDescriptor and GeneratedSerializer belong to
 * the library's internal API.
 */
@OptIn(InternalSerializationApi::class)
object MapSerializer : GeneratedSerializer<MapData> {
    /**
     * The serial name is a fixed string and need not match the Kotlin class name. The count 25
     * must equal the number of addElement calls below. Every element is optional, so a missing key
     * does not fail decoding; the matching local simply keeps its initial value.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zenreno.smart.react.mapv2.model.data.Map", this, 25).apply {
            // The order of these calls assigns the indexes 0 to 24. Inserting or moving an element
            // shifts every later index, so the change must be mirrored in childSerializers, the
            // deserialize branches and bits, the serialize calls and the positions used in
            // MapData.lazySerializers.
            addElement("centerInfo", isOptional = true)
            addElement("cleanedWalls", isOptional = true)
            addElement("colorData", isOptional = true)
            addElement("colorHighlightValues", isOptional = true)
            addElement("colorValues", isOptional = true)
            addElement("data", isOptional = true)
            addElement("height", isOptional = true)
            addElement("image", isOptional = true)
            addElement("image3DBackground", isOptional = true)
            addElement("image3DBackgroundDark", isOptional = true)
            addElement("imageBlockCleanBackground", isOptional = true)
            addElement("imageNoBlock", isOptional = true)
            addElement("isEmpty", isOptional = true)
            addElement("left", isOptional = true)
            addElement("mapArea", isOptional = true)
            addElement("mapList", isOptional = true)
            addElement("neighbourInfo", isOptional = true)
            addElement("top", isOptional = true)
            addElement("width", isOptional = true)
            addElement("imagePngByteArray", isOptional = true)
            addElement("image3DBackgroundByteArray", isOptional = true)
            addElement("image3DBackgroundDarkByteArray", isOptional = true)
            addElement("imageBlockCleanBackgroundByteArray", isOptional = true)
            addElement("imageNoBlockByteArray", isOptional = true)
            addElement("blockImages", isOptional = true)
        }


    /**
     * MapData has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    /**
     * Returns one serializer per element in index order. Slots 0 to 4, 15, 16 and 24 read
     * MapData.lazySerializers at the same index, so that array must have entries at those
     * positions. The other slots use fixed serializers for the primitive, string, byte-array and
     * CleanedWalls elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            MapData.lazySerializers[0].value,
            MapData.lazySerializers[1].value,
            MapData.lazySerializers[2].value,
            MapData.lazySerializers[3].value,
            MapData.lazySerializers[4].value,
            CleanedWalls.serializer(),
            DoubleSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            BooleanSerializer,
            DoubleSerializer,
            DoubleSerializer,
            MapData.lazySerializers[15].value,
            MapData.lazySerializers[16].value,
            DoubleSerializer,
            DoubleSerializer,
            ByteArraySerializer,
            ByteArraySerializer,
            ByteArraySerializer,
            ByteArraySerializer,
            ByteArraySerializer,
            MapData.lazySerializers[24].value
        )
    }

    /**
     * The lazySerializers entries have a wildcard type, so each one is cast to the strategy for
     * its element's real type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MapData {
        // Each local starts at the value MapData's constructor receives when the key is absent:
        // null for object and array elements, and 0.0 or false for primitives.
        var centerInfo: List<List<Int>>? = null
        var cleanedWalls: List<List<CleanedWall>>? = null
        var colorData: List<List<Int>>? = null
        var colorHighlightValues: List<List<Int>>? = null
        var colorValues: List<List<Int>>? = null
        var data: CleanedWalls? = null
        var height = 0.0
        var image: String? = null
        var image3DBackground: String? = null
        var image3DBackgroundDark: String? = null
        var imageBlockCleanBackground: String? = null
        var imageNoBlock: String? = null
        var isEmpty = false
        var left = 0.0
        var mapArea = 0.0
        var mapList: Map<List<Int>, String>? = null
        var neighbourInfo: List<NeighbourInfo>? = null
        var top = 0.0
        var width = 0.0
        var imagePngByteArray: ByteArray? = null
        var image3DBackgroundByteArray: ByteArray? = null
        var image3DBackgroundDarkByteArray: ByteArray? = null
        var imageBlockCleanBackgroundByteArray: ByteArray? = null
        var imageNoBlockByteArray: ByteArray? = null
        var blockImages: Map<List<Int>, ByteArray>? = null

        // run makes the composite decoder the receiver, and the return inside it returns from
        // deserialize itself.
        decoder.beginStructure(descriptor).run {
            // Bit i is set when element i is read. For example, input holding only height (6) and
            // width (18) gives 0x40 or 0x40000 = 0x40040. The highest bit, for index 24, is
            // 0x1000000, so all 25 bits fit in an Int.
            var bitMask0 = 0
            var stop = false

            // The loop ends when decodeElementIndex returns -1, the library's end-of-structure
            // marker. Any index above 24 throws UnknownFieldException.
            while (!stop) {
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> stop = true
                    0 -> {
                        // The current local is passed as the previous value, so a format may merge
                        // with it if the key repeats. On a repeat, the element's bit is simply set
                        // again.
                        centerInfo = decodeSerializableElement(descriptor, index, MapData.lazySerializers[index].value as DeserializationStrategy<List<List<Int>>>, centerInfo)
                        bitMask0 = bitMask0 or 0x1
                    }

                    1 -> {
                        cleanedWalls = decodeSerializableElement(descriptor, index, MapData.lazySerializers[index].value as DeserializationStrategy<List<List<CleanedWall>>>, cleanedWalls)
                        bitMask0 = bitMask0 or 0x2
                    }

                    2 -> {
                        colorData = decodeSerializableElement(descriptor, index, MapData.lazySerializers[index].value as DeserializationStrategy<List<List<Int>>>, colorData)
                        bitMask0 = bitMask0 or 0x4
                    }

                    3 -> {
                        colorHighlightValues = decodeSerializableElement(descriptor, index, MapData.lazySerializers[index].value as DeserializationStrategy<List<List<Int>>>, colorHighlightValues)
                        bitMask0 = bitMask0 or 0x8
                    }

                    4 -> {
                        colorValues = decodeSerializableElement(descriptor, index, MapData.lazySerializers[index].value as DeserializationStrategy<List<List<Int>>>, colorValues)
                        bitMask0 = bitMask0 or 0x10
                    }

                    5 -> {
                        // Element 5 takes CleanedWalls' own serializer directly instead of an
                        // entry from lazySerializers.
                        data = decodeSerializableElement(descriptor, index, CleanedWalls.serializer(), data)
                        bitMask0 = bitMask0 or 0x20
                    }

                    6 -> {
                        // Primitive and string elements use type-specific decode calls. A repeated
                        // key overwrites the earlier value.
                        height = decodeDoubleElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x40
                    }

                    7 -> {
                        image = decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x80
                    }

                    8 -> {
                        image3DBackground = decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x100
                    }

                    9 -> {
                        image3DBackgroundDark = decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x200
                    }

                    10 -> {
                        imageBlockCleanBackground = decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x400
                    }

                    11 -> {
                        imageNoBlock = decodeStringElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x800
                    }

                    12 -> {
                        isEmpty = decodeBooleanElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x1000
                    }

                    13 -> {
                        left = decodeDoubleElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x2000
                    }

                    14 -> {
                        mapArea = decodeDoubleElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x4000
                    }

                    15 -> {
                        mapList = decodeSerializableElement(descriptor, index, MapData.lazySerializers[index].value as DeserializationStrategy<Map<List<Int>, String>>, mapList)
                        bitMask0 = bitMask0 or 0x8000
                    }

                    16 -> {
                        neighbourInfo = decodeSerializableElement(descriptor, index, MapData.lazySerializers[index].value as DeserializationStrategy<List<NeighbourInfo>>, neighbourInfo)
                        bitMask0 = bitMask0 or 0x10000
                    }

                    17 -> {
                        top = decodeDoubleElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x20000
                    }

                    18 -> {
                        width = decodeDoubleElement(descriptor, index)
                        bitMask0 = bitMask0 or 0x40000
                    }

                    19 -> {
                        // Elements 19 to 23 use ByteArraySerializer, so the format sees a sequence
                        // of bytes rather than a string.
                        imagePngByteArray = decodeSerializableElement(descriptor, index, ByteArraySerializer, imagePngByteArray)
                        bitMask0 = bitMask0 or 0x80000
                    }

                    20 -> {
                        image3DBackgroundByteArray = decodeSerializableElement(descriptor, index, ByteArraySerializer, image3DBackgroundByteArray)
                        bitMask0 = bitMask0 or 0x100000
                    }

                    21 -> {
                        image3DBackgroundDarkByteArray = decodeSerializableElement(descriptor, index, ByteArraySerializer, image3DBackgroundDarkByteArray)
                        bitMask0 = bitMask0 or 0x200000
                    }

                    22 -> {
                        imageBlockCleanBackgroundByteArray = decodeSerializableElement(descriptor, index, ByteArraySerializer, imageBlockCleanBackgroundByteArray)
                        bitMask0 = bitMask0 or 0x400000
                    }

                    23 -> {
                        imageNoBlockByteArray = decodeSerializableElement(descriptor, index, ByteArraySerializer, imageNoBlockByteArray)
                        bitMask0 = bitMask0 or 0x800000
                    }

                    24 -> {
                        blockImages = decodeSerializableElement(descriptor, index, MapData.lazySerializers[index].value as DeserializationStrategy<Map<List<Int>, ByteArray>>, blockImages)
                        bitMask0 = bitMask0 or 0x1000000
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure must run after the loop and before the result is built, so the decoder
            // can close the structure it opened.
            endStructure(descriptor)
            // The mask comes first. The remaining arguments must follow the constructor's
            // parameter order, which here matches the element indexes.
            return MapData(bitMask0, centerInfo, cleanedWalls, colorData, colorHighlightValues, colorValues, data, height, image, image3DBackground, image3DBackgroundDark, imageBlockCleanBackground, imageNoBlock, isEmpty, left, mapArea, mapList, neighbourInfo, top, width, imagePngByteArray, image3DBackgroundByteArray, image3DBackgroundDarkByteArray, imageBlockCleanBackgroundByteArray, imageNoBlockByteArray, blockImages)
        }
    }

    /**
     * The same wildcard-to-typed casts are needed for the encode strategies.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: MapData) {
        // Elements are encoded in index order, each only when its condition below holds.
        encoder.beginStructure(descriptor).run {
            // Each condition has the same form: write when OooOOO(descriptor) is true or the value
            // differs from its default. Here an empty centerInfo is left out, so decoding that
            // output leaves bit 0 unset and passes null for centerInfo.
            if (OooOOO(descriptor) || value.centerInfo != emptyList<List<Int>>()) {
                encodeSerializableElement(descriptor, 0, MapData.lazySerializers[0].value as SerializationStrategy<List<List<Int>>>, value.centerInfo)
            }
            if (OooOOO(descriptor) || value.cleanedWalls != emptyList<List<CleanedWall>>()) {
                encodeSerializableElement(descriptor, 1, MapData.lazySerializers[1].value as SerializationStrategy<List<List<CleanedWall>>>, value.cleanedWalls)
            }
            if (OooOOO(descriptor) || value.colorData != emptyList<List<Int>>()) {
                encodeSerializableElement(descriptor, 2, MapData.lazySerializers[2].value as SerializationStrategy<List<List<Int>>>, value.colorData)
            }
            if (OooOOO(descriptor) || value.colorHighlightValues != emptyList<List<Int>>()) {
                encodeSerializableElement(descriptor, 3, MapData.lazySerializers[3].value as SerializationStrategy<List<List<Int>>>, value.colorHighlightValues)
            }
            if (OooOOO(descriptor) || value.colorValues != emptyList<List<Int>>()) {
                encodeSerializableElement(descriptor, 4, MapData.lazySerializers[4].value as SerializationStrategy<List<List<Int>>>, value.colorValues)
            }
            // The default here is a freshly built CleanedWalls(), so whether data is skipped
            // depends on CleanedWalls' equality.
            if (OooOOO(descriptor) || value.data != CleanedWalls()) {
                encodeSerializableElement(descriptor, 5, CleanedWalls.serializer(), value.data)
            }
            // compareTo is used rather than ==, so -0.0 counts as below 0.0 and is written, while
            // exactly 0.0 is skipped. NaN also compares as non-zero and is written.
            if (OooOOO(descriptor) || value.height.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 6, value.height)
            }
            // Only an empty string counts as the default and is skipped.
            if (OooOOO(descriptor) || value.image != "") {
                encodeStringElement(descriptor, 7, value.image)
            }
            if (OooOOO(descriptor) || value.image3DBackground != "") {
                encodeStringElement(descriptor, 8, value.image3DBackground)
            }
            if (OooOOO(descriptor) || value.image3DBackgroundDark != "") {
                encodeStringElement(descriptor, 9, value.image3DBackgroundDark)
            }
            if (OooOOO(descriptor) || value.imageBlockCleanBackground != "") {
                encodeStringElement(descriptor, 10, value.imageBlockCleanBackground)
            }
            if (OooOOO(descriptor) || value.imageNoBlock != "") {
                encodeStringElement(descriptor, 11, value.imageNoBlock)
            }
            // isEmpty is written only when it is true, or when OooOOO(descriptor) forces it.
            if (OooOOO(descriptor) || value.isEmpty != false) {
                encodeBooleanElement(descriptor, 12, value.isEmpty)
            }
            if (OooOOO(descriptor) || value.left.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 13, value.left)
            }
            if (OooOOO(descriptor) || value.mapArea.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 14, value.mapArea)
            }
            // An empty mapList is skipped, just like the empty lists above.
            if (OooOOO(descriptor) || value.mapList != emptyMap<List<Int>, String>()) {
                encodeSerializableElement(descriptor, 15, MapData.lazySerializers[15].value as SerializationStrategy<Map<List<Int>, String>>, value.mapList)
            }
            if (OooOOO(descriptor) || value.neighbourInfo != emptyList<NeighbourInfo>()) {
                encodeSerializableElement(descriptor, 16, MapData.lazySerializers[16].value as SerializationStrategy<List<NeighbourInfo>>, value.neighbourInfo)
            }
            if (OooOOO(descriptor) || value.top.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 17, value.top)
            }
            if (OooOOO(descriptor) || value.width.compareTo(0.0) != 0) {
                encodeDoubleElement(descriptor, 18, value.width)
            }
            // Each byte-array element's default is decodeBase64 applied to the paired string
            // element: 19 to image (7), 20 to image3DBackground (8), 21 to image3DBackgroundDark
            // (9), 22 to imageBlockCleanBackground (10) and 23 to imageNoBlock (11).
            if (OooOOO(descriptor) || value.imagePngByteArray != value.image.decodeBase64()) {
                encodeSerializableElement(descriptor, 19, ByteArraySerializer, value.imagePngByteArray)
            }
            if (OooOOO(descriptor) || value.image3DBackgroundByteArray != value.image3DBackground.decodeBase64()) {
                encodeSerializableElement(descriptor, 20, ByteArraySerializer, value.image3DBackgroundByteArray)
            }
            if (OooOOO(descriptor) || value.image3DBackgroundDarkByteArray != value.image3DBackgroundDark.decodeBase64()) {
                encodeSerializableElement(descriptor, 21, ByteArraySerializer, value.image3DBackgroundDarkByteArray)
            }
            if (OooOOO(descriptor) || value.imageBlockCleanBackgroundByteArray != value.imageBlockCleanBackground.decodeBase64()) {
                encodeSerializableElement(descriptor, 22, ByteArraySerializer, value.imageBlockCleanBackgroundByteArray)
            }
            if (OooOOO(descriptor) || value.imageNoBlockByteArray != value.imageNoBlock.decodeBase64()) {
                encodeSerializableElement(descriptor, 23, ByteArraySerializer, value.imageNoBlockByteArray)
            }
            // blockImages defaults to mapList with every value decoded
            if (OooOOO(descriptor) || value.blockImages != value.mapList.mapValues { it.value.decodeBase64() }) {
                encodeSerializableElement(descriptor, 24, MapData.lazySerializers[24].value as SerializationStrategy<Map<List<Int>, ByteArray>>, value.blockImages)
            }
            // The structure is closed only after element 24, whichever elements were skipped.
            endStructure(descriptor)
        }
    }
}
