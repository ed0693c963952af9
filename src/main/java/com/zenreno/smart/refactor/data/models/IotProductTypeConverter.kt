/*
 * Stores a List<Schema> column as one JSON string for Room and decodes it back, using JsonFormat
 * both ways.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import androidx.room.TypeConverter

import com.zenreno.internal.common.util.JsonFormat

class IotProductTypeConverter {
    /**
     * Malformed stored text makes decoding throw rather than return an empty list.
     */
    @TypeConverter
    fun getSchemaFromString(value: String): List<Schema> {
        return JsonFormat.decodeFromString<List<Schema>>(value)
    }

    @TypeConverter
    fun getStringFromSchema(value: List<Schema>): String {
        return JsonFormat.encodeToString(value)
    }
}
