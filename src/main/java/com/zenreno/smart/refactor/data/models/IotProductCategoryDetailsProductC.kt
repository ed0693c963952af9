package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.Serializable

/**
 * Defaults let JSON without name or cid decode as empty values.
 */
@Serializable
data class IotProductCategoryDetailsProductC(
    val name: String = "",
    val cid: List<String> = emptyList(),
)

{
    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
