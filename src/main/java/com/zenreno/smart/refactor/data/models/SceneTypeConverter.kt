/*
 * Converts scene-id lists to and from JSON text so Room can keep them in a single column.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.TypeConverter
import com.zenreno.internal.common.util.JsonFormat
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class SceneTypeConverter {
    /**
     * Room calls this when it reads the column, so the stored text must be a JSON array of
     * numbers.
     */
    @TypeConverter
    fun getSceneIdsFromString(value: String): List<Long> {
        return JsonFormat.decodeFromString(ListSerializer(Long.serializer()), value)
    }

    @TypeConverter
    fun getStringFromSchema(value: List<Long>): String {
        return JsonFormat.encodeToString(ListSerializer(Long.serializer()), value)
    }
}
