package com.zenreno.smart.refactor.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * 入口配置数据类
 */
@Keep
@Serializable
data class EntryConfig(
    val name: String = "",
    val enabled: Boolean = false,
    val target: String = ""
)
