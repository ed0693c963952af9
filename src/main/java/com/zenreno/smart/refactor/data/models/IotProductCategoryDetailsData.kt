package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.Serializable

/**
 * A payload without categories decodes to an empty list instead of failing.
 */
@Serializable
data class IotProductCategoryDetailsData(
    val categories: List<IotProductCategoryDetailsCategory> = emptyList(),
)

{
    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(IotProductCategoryDetailsCategory.serializer())
    }
}
