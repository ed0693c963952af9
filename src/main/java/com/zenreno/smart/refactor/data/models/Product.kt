/*
 * Describes a product record decoded from JSON with kotlinx.serialization, where every field has a
 * default, so absent keys still yield an object. The agreements field keeps raw JSON, while the
 * pluginPicUrl string is parsed again into a PluginPicUrl whenever an instance is built. The
 * companion offers list serializers for pictures and tags.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement as Agreement
import kotlinx.serialization.json.JsonNull as NoAgreement
import com.zenreno.internal.common.util.JsonFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Because that second decode runs during construction, a malformed pluginPicUrl string makes
 * constructing a Product throw; the default "{}" is an empty JSON object.
 */
@Serializable
data class Product(
    val agreements: Agreement = NoAgreement,
    val cardpicurl: String = "",
    val id: Int = 0,
    val mediumCardpicurl: String = "",
    val model: String = "",
    val name: String = "",
    val ncMode: String = "",
    val packagename: String = "",
    val pictures: List<Picture> = emptyList(),
    val picurl: String = "",
    @SerialName("pluginPicUrl")
    val pluginPicUrlStr: String = "{}",
    val productTags: List<ProductTag> = emptyList(),
    val resetwifipicurl: String = "",
    val resetwifitext: Resetwifitext = Resetwifitext(),
    val rriotid: String = "",
    val scope: String = "",
    val ssid: String = "",
    val status: Int = 0,
    val tuyaid: String = "",
) {
    // Parsed from the raw "pluginPicUrl" JSON string; not serialized itself.
    @Transient
    val pluginPicUrl = JsonFormat.decodeFromString<PluginPicUrl>(pluginPicUrlStr)

    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(Picture.serializer())
        // Each call builds a new serializer, and @JvmStatic lets Java call it directly on Product.
        @JvmStatic
        fun secondLazyValue(): KSerializer<*> = ListSerializer(ProductTag.serializer())
    }
}
