package com.zenreno.smart.refactor.data.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults: interval becomes -1, total 0, pages empty.
 */
@Keep
@Serializable
data class MarketingTrigger(
    val entry: String = "", //入口id
    val pages: List<String> = emptyList(), //页面
    val interval: Int = -1, //触发间隔
    val total: Int = 0,
)
