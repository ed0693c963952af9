/*
 * Room type converters that store lists of ProductTag, Picture and Agreement, and one
 * Resetwifitext, as JSON text columns and rebuild them on read. Each pair uses one serializer in
 * both directions. Decoding goes through JsonFormat.decodeFromString.
 */
package com.zenreno.smart.refactor.data.models

import androidx.room.TypeConverter
import com.zenreno.internal.common.util.JsonFormat
import kotlinx.serialization.builtins.ListSerializer

class ProductTypeConverter {
    @TypeConverter
    fun getProductTagFromString(value: String): List<ProductTag> {
        return JsonFormat.decodeFromString(ListSerializer(ProductTag.serializer()), value)
    }

    @TypeConverter
    fun getStringFromProductTag(value: List<ProductTag>): String {
        // ListSerializer wraps the element serializer, so the column holds a JSON array, for
        // example two tags become [{…},{…}].
        return JsonFormat.json.encodeToString(ListSerializer(ProductTag.serializer()), value)
    }

    @TypeConverter
    fun getPicturesFromString(value: String): List<Picture> {
        return JsonFormat.decodeFromString(ListSerializer(Picture.serializer()), value)
    }

    @TypeConverter
    fun getStringFromPictures(value: List<Picture>): String {
        return JsonFormat.json.encodeToString(ListSerializer(Picture.serializer()), value)
    }

    @TypeConverter
    fun getAgreementFromString(value: String): List<Agreement> {
        return JsonFormat.decodeFromString(ListSerializer(Agreement.serializer()), value)
    }

    @TypeConverter
    fun getStringFromAgreement(value: List<Agreement>): String {
        return JsonFormat.json.encodeToString(ListSerializer(Agreement.serializer()), value)
    }

    @TypeConverter
    fun getResetwifitextFromString(value: String): Resetwifitext {
        // Resetwifitext is a single object, not a list, so its column holds one JSON object.
        return JsonFormat.decodeFromString(Resetwifitext.serializer(), value)
    }

    @TypeConverter
    fun getStringFromResetwifitext(value: Resetwifitext): String {
        // Unlike the list encoders, this calls JsonFormat.encodeToString rather than
        // JsonFormat.json.
        return JsonFormat.encodeToString(Resetwifitext.serializer(), value)
    }
}
