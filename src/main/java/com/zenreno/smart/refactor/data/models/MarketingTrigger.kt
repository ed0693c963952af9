package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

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

{
    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
