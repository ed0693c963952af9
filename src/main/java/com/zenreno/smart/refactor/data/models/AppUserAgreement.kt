package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable

/**
 * @description: 当前用户协议版本-获取指定协议链接
 */
@Serializable
data class AppUserAgreement(
    val version: String,
    val langUrl: Map<String, String>,
    val popupText: Map<String, String>? = null
)

{
    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())
        @JvmStatic
        fun secondLazyValue(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer()).nullable
    }
}
