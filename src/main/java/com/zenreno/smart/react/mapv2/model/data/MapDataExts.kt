package com.zenreno.smart.react.mapv2.model.data

import com.badlogic.gdx.math.Vector3
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.util.Base64

/** One colour row of the map: integer channel values. */
typealias ColorData = List<Int>

/** Decodes a base64 image string sent by the device; an empty or malformed string gives no bytes. */
fun decodeBase64(value: String): ByteArray {
    if (value.isEmpty()) return ByteArray(0)
    val payload = value.substringAfter("base64,", value)
    return try {
        Base64.getMimeDecoder().decode(payload)
    } catch (e: IllegalArgumentException) {
        ByteArray(0)
    }
}

/** Raw value of a decoded element: the number or the string it holds. */
fun Element2.getRawValue(): Any? = when (this) {
    is DoubleElement -> value
    is StringElement -> value
    else -> null
}

private fun numberOf(item: Any?): Float? = when (item) {
    is Number -> item.toFloat()
    is DoubleElement -> item.value.toFloat()
    is StringElement -> item.value.toFloatOrNull()
    is String -> item.toFloatOrNull()
    else -> null
}

private fun pointOf(item: Any?): Vector3? {
    val coords = (item as? List<*>)?.mapNotNull { numberOf(it) } ?: return null
    if (coords.size < 2) return null
    return Vector3(coords[0], coords[1], coords.getOrElse(2) { 0f })
}

/**
 * Turns each entry of a device list into points: a flat number list is read as x,y pairs, a list
 * of lists as one [x, y(, z)] point each. Entries that hold no point come out as null.
 */
fun convertNestedList(list: List<*>): ArrayList<List<Vector3?>?> {
    val result = ArrayList<List<Vector3?>?>(list.size)
    for (entry in list) {
        val items = entry as? List<*>
        if (items == null) {
            result.add(null)
            continue
        }
        if (items.all { it is List<*> }) {
            result.add(items.map { pointOf(it) })
        } else {
            val numbers = items.map { numberOf(it) }
            if (numbers.any { it == null }) {
                result.add(null)
                continue
            }
            result.add(numbers.chunked(2).map { pair ->
                if (pair.size == 2) Vector3(pair[0]!!, pair[1]!!, 0f) else null
            })
        }
    }
    return result
}

@JvmName("convertNestedListOf")
fun List<*>.convertNestedList(): ArrayList<List<Vector3?>?> = convertNestedList(this)

/** Reads a JSON number that may carry a fraction (e.g. 3.0) as an Int. */
object ToIntSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ToInt", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Int {
        if (decoder is JsonDecoder) {
            val primitive = decoder.decodeJsonElement().jsonPrimitive
            return primitive.doubleOrNull?.toInt()
                ?: throw SerializationException("ToInt: not a number: ${primitive.content}")
        }
        return decoder.decodeDouble().toInt()
    }

    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeInt(value)
    }
}


/**
 * Untyped device values (lists of numbers, nested lists, objects) as plain Kotlin values: Double,
 * String, Boolean, List and Map; a JSON null stays JsonNull.
 */
object JsonAnySerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("JsonAny")

    private fun toValue(element: JsonElement): Any = when (element) {
        is JsonNull -> JsonNull
        is JsonPrimitive -> when {
            element.isString -> element.content
            else -> element.booleanOrNull ?: element.doubleOrNull ?: element.content
        }
        is JsonArray -> element.map { toValue(it) }
        is JsonObject -> element.mapValues { toValue(it.value) }
    }

    private fun toElement(value: Any?): JsonElement = when (value) {
        null, JsonNull -> JsonNull
        is JsonElement -> value
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Element2 -> toElement(value.getRawValue())
        is List<*> -> JsonArray(value.map { toElement(it) })
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toElement(it.value) })
        else -> throw SerializationException("JsonAny: can't write ${value::class}")
    }

    override fun deserialize(decoder: Decoder): Any {
        val input = decoder as? JsonDecoder ?: throw SerializationException("JsonAny can be read only from JSON")
        return toValue(input.decodeJsonElement())
    }

    override fun serialize(encoder: Encoder, value: Any) {
        val output = encoder as? JsonEncoder ?: throw SerializationException("JsonAny can be written only to JSON")
        output.encodeJsonElement(toElement(value))
    }
}

/** Json set up for the map payload: unknown keys are skipped and untyped values are plain values. */
val mapDataJson: Json = Json {
    ignoreUnknownKeys = true
    serializersModule = SerializersModule { contextual(Any::class, JsonAnySerializer) }
}

/** Map extent in map units, from the map section the device sends (width, height, left, top). */
val MapData2.mapWidth: Float get() = parsedMapData.map.width.toFloat()
val MapData2.mapHeight: Float get() = parsedMapData.map.height.toFloat()
val MapData2.minX: Float get() = parsedMapData.map.left.toFloat()
val MapData2.minY: Float get() = parsedMapData.map.top.toFloat()

/*
 * Corners of the map image laid on the floor plane (y up, map y along -z), half a cell inside the
 * map edges, in the order a quad is built from them: top-left, top-right, bottom-right,
 * bottom-left. A 100 x 50 map at left 10, top 20 gives (9.5, 0, -19.5) ... (9.5, 0, -69.5).
 */
val MapData2.flippedPosition: Vector3 get() = Vector3(minX - 0.5f, 0f, -minY + 0.5f)
val MapData2.labelPosition: Vector3 get() = Vector3(minX + mapWidth - 0.5f, 0f, -minY + 0.5f)
val MapData2.centeredLabelPosition: Vector3 get() = Vector3(minX + mapWidth - 0.5f, 0f, -minY - mapHeight + 0.5f)
val MapData2.positionVector: Vector3 get() = Vector3(minX - 0.5f, 0f, -minY - mapHeight + 0.5f)

/**
 * Label point of each block, keyed by block id (the index of its centerInfo entry), on the floor
 * plane: map (x, y) becomes (x, 0, -y). Entries without both x and y are left out.
 */
val MapData2.pointPositions: Map<Int, Vector3>
    get() {
        val result = LinkedHashMap<Int, Vector3>()
        parsedMapData.map.centerInfo.forEachIndexed { blockId, info ->
            val x = info["x"]
            val y = info["y"]
            if (x != null && y != null) {
                result[blockId] = Vector3(x.toFloat(), 0f, -y.toFloat())
            }
        }
        return result
    }

/**
 * Images drawn under the map for the given selection: with no block selected, the 3D background of
 * the theme; otherwise the block-clean background followed by the image of each selected block
 * that has one. Empty images are left out.
 */
fun getBackgroundImages(mapData: MapData2, darkMode: Boolean, selection: Set<Int>): ArrayList<ByteArray> {
    val map = mapData.parsedMapData.map
    val images = ArrayList<ByteArray>()
    if (selection.isEmpty()) {
        images.add(if (darkMode) map.image3DBackgroundDarkBytes else map.image3DBackgroundBytes)
    } else {
        images.add(map.imageBlockCleanBackgroundBytes)
        selection.sorted().forEach { blockId -> map.decodedMapList[blockId.toString()]?.let { images.add(it) } }
    }
    images.removeAll { it.isEmpty() }
    return images
}

/**
 * The tag model of a selected room: its bubble texture on an upright plate standing at the
 * bubble's position. Null while the bubble has no texture yet or when the texture can't be made.
 */
fun createRoomTagModel(
    bubble: RR3DMapSelectRoomBubble,
    kind: app.map.model.MapItemKind,
): com.zenreno.smart.react.mapv2.model.gdxmodel.IModelRender? {
    val pixmap = bubble.texture ?: return null
    return runCatching {
        val texture = com.badlogic.gdx.graphics.Texture(pixmap)
        val material = com.badlogic.gdx.graphics.g3d.Material(
            com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute.createDiffuse(texture),
            gdxattribute.BlendAttribute(true, 770, 771, 1f),
        )
        // The plate is 8 wide and as high as the texture's aspect asks, resting on the position.
        val half = 4f
        val halfHeight = half * pixmap.height / pixmap.width.coerceAtLeast(1)
        val model = gdxbuilder.ModelFactory().createRect(
            -half, -halfHeight, 0f, half, -halfHeight, 0f, half, halfHeight, 0f, -half, halfHeight, 0f,
            0f, 0f, 1f, material, 17L,
        )
        model.manageDisposable(texture)
        val box = app.map.model.BoundingBoxModel(model, kind)
        val position = bubble.worldPosition
        box.transform.translate(position.x, position.y + halfHeight, position.z)
        box as com.zenreno.smart.react.mapv2.model.gdxmodel.IModelRender
    }.onFailure {
        app.logging.Logger2.error("3DMap", "createRoomTagModel failed for block ${bubble.blockId}: $it")
    }.getOrNull()
}

/**
 * A copy of [background] with [label] drawn centred over it, the label scaled by [labelScale]
 * (a label wider than the background is first fitted to it).
 */
fun overlayPixmap(
    background: com.badlogic.gdx.graphics.Pixmap,
    label: com.badlogic.gdx.graphics.Pixmap,
    labelScale: Float,
): com.badlogic.gdx.graphics.Pixmap {
    val result = com.badlogic.gdx.graphics.Pixmap(background.width, background.height, background.format)
    result.blending = com.badlogic.gdx.graphics.Pixmap.Blending.SourceOver
    result.drawPixmap(background, 0, 0)
    val fit = minOf(1f, background.width.toFloat() / label.width.coerceAtLeast(1))
    val width = (label.width * fit * labelScale).toInt().coerceAtLeast(1)
    val height = (label.height * fit * labelScale).toInt().coerceAtLeast(1)
    result.drawPixmap(
        label, 0, 0, label.width, label.height,
        (background.width - width) / 2, (background.height - height) / 2, width, height,
    )
    return result
}
