package com.zenreno.sdk.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 场景原始数据结构（字段可缺失，统一默认）。 */
@Serializable
data class SceneV2(
    val id: Long = 0,
    val name: String = "",
    @SerialName("param") val paramJson: String = "{}",
    val enabled: Boolean = true,
    val extra: String = "",
    val type: String = "",
)
