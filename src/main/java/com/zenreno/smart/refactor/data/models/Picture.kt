package com.zenreno.smart.refactor.data.models

import com.zenreno.internal.common.util.JsonFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Every field has a default, so keys missing from the payload decode to empty values.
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
}
