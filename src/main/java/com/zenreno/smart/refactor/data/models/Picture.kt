package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

import com.zenreno.internal.common.util.JsonFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every field has a default, so JSON with missing keys still decodes, to empty strings, an empty
 * list or 0. The key "pluginPicUrl" holds nested JSON as a string, which is kept raw in
 * pluginPicUrlStr.
 */
@Serializable
data class Picture(
    val cardPicUrl: String = "",
    val colors: List<String> = emptyList(),
    val createTime: String = "",
    val id: Int = 0,
    val mediumCardPicUrl: String = "",
    val picUrl: String = "",
    @SerialName("pluginPicUrl")
    val pluginPicUrlStr: String = "{}",
    val productId: Int = 0,
    val updateTime: String = "",
    val wifiPicUrl: String = ""
) {
    @Transient
    val pluginPicUrl: PluginPicUrl = JsonFormat.decodeFromString(PluginPicUrl.serializer(), pluginPicUrlStr)

    /**
     * colors is the first field with a child serializer, so firstLazyValue returns the
     * List<String> serializer.
     */
    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
