/*
 * Room type converters that turn two map shapes into JSON text and back, so each map fits in one
 * column. Status maps are keyed by Int with raw JSON values, and schema maps are keyed by String
 * with SchemaBean2 values. Each shape's encode and decode use the same map serializer, so a stored
 * string reads back as the map that was written.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.TypeConverter
import com.zenreno.internal.common.util.JsonFormat
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement as Agreement

class DeviceTypeConverter {
    @TypeConverter
    fun getDeviceStatusMapFromString(value: String): Map<Int, Agreement> {
        return JsonFormat.decodeFromString(
            MapSerializer(Int.serializer(), Agreement.Companion.serializer()),
            value
        )
    }

    @TypeConverter
    fun getSchemaFromString(value: String): Map<String, SchemaBean2> {
        return JsonFormat.decodeFromString(
            MapSerializer(
                String.serializer(),
                SchemaBean2.Companion.serializer()
            ), value
        )
    }

    /**
     * JSON object keys are strings, so mapOf(101 to JsonPrimitive(true)) is written as
     * {"101":true} and parsed back to the Int key 101.
     */
    @TypeConverter
    fun getStringFromDeviceStatusMap(value: Map<Int, Agreement>): String {
        return JsonFormat.json.encodeToString(
            MapSerializer(
                Int.serializer(), Agreement.Companion.serializer()), value)
    }

    @TypeConverter
    fun getStringFromSchema(value: Map<String, SchemaBean2>): String {
        return JsonFormat.json.encodeToString(MapSerializer(String.serializer(), SchemaBean2.Companion.serializer()), value)
    }


}
