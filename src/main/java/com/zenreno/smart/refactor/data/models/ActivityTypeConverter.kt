/*
 * Room type converters that store ActivityCombineDetail and a nullable MarketingTrigger as JSON
 * text through JsonFormat; each encode method has a matching decode method using the same
 * serializer, so stored strings round-trip.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.TypeConverter
import com.zenreno.internal.common.util.JsonFormat
import kotlinx.serialization.builtins.nullable

class ActivityTypeConverter {
    @TypeConverter
    fun getDetailFromString(value: String): ActivityCombineDetail {
        return JsonFormat.decodeFromString(ActivityCombineDetail.serializer(), value)
    }
    @TypeConverter
    fun getStringFromDetail(value: ActivityCombineDetail): String {
        return JsonFormat.encodeToString(ActivityCombineDetail.serializer(), value)
    }

    /**
     * A null trigger goes through the nullable serializer, so the column holds the JSON text null
     * rather than SQL NULL.
     */
    @TypeConverter
    fun getStringFromTrigger(value: MarketingTrigger?): String {
        return JsonFormat.encodeToString(MarketingTrigger.serializer().nullable, value)
    }
    /**
     * The nullable serializer turns the stored null text back into a Kotlin null.
     */
    @TypeConverter
    fun getTriggerFromString(value: String): MarketingTrigger? {
        return JsonFormat.decodeFromString<MarketingTrigger?>(MarketingTrigger.serializer().nullable, value)
    }
}
