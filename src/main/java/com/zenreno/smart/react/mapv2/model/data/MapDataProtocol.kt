package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Plain values as handed over by the plugin (a React Native map turned into a HashMap: Double,
 * String, Boolean, Map, List, null) as JSON, so the map model's serializers can read them.
 */
fun toJsonElement(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is String -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJsonElement(it.value) })
    is List<*> -> JsonArray(value.map { toJsonElement(it) })
    is Array<*> -> JsonArray(value.map { toJsonElement(it) })
    else -> JsonPrimitive(value.toString())
}

private fun <T> readSection(value: Any?, deserializer: DeserializationStrategy<T>, fallback: T): T = when (value) {
    null -> fallback
    // A section may also come as the JSON text of the object.
    is String -> if (value.isBlank()) fallback else mapDataJson.decodeFromString(deserializer, value)
    else -> mapDataJson.decodeFromJsonElement(deserializer, toJsonElement(value))
}

/**
 * Builds the map model from the map protocol the plugin hands to the map view: the parsed map
 * (parsedMapData), the charger and robot positions the device adjusted (adjustCharger,
 * adjustRobot), the dock type, the map rotation, the raw base64 map (originBase64MapData), the
 * room info and whether the robot has a laser distance sensor (hasLDS). Keys that are absent keep
 * the values of MapData2.DEFAULT; a section that does not match its model throws
 * SerializationException.
 */
fun parseMapProtocol(protocol: Map<String, Any?>): MapData2 {
    val default = MapData2.DEFAULT
    return MapData2(
        adjustCharger = readSection(protocol["adjustCharger"], Location2KSerializer, default.adjustCharger),
        adjustRobot = readSection(protocol["adjustRobot"], Location2KSerializer, default.adjustRobot),
        dockType = (protocol["dockType"] as? Number)?.toDouble() ?: default.dockType,
        mapRotateAngle = (protocol["mapRotateAngle"] as? Number)?.toDouble() ?: default.mapRotateAngle,
        originBase64MapData = protocol["originBase64MapData"] as? String ?: default.originBase64MapData,
        parsedMapData = readSection(protocol["parsedMapData"], ParsedMapData.serializer(), default.parsedMapData),
        roomInfo = readSection(protocol["roomInfo"], RoomInfo.serializer(), default.roomInfo),
        hasLDS = protocol["hasLDS"] as? Boolean ?: default.hasLDS,
    )
}
