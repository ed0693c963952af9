/*
 * Models one product category as a serializable record whose fields all have defaults, so keys
 * missing from the input decode to zero, empty text or an empty product list.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.Serializable

@Serializable
data class IotProductCategoryDetailsCategory(
    val id: Long = 0,
    val code: String = "",
    val displayName: String = "",
    val iconUrl: String = "",
    val products: List<IotProductCategoryDetailsProduct> = emptyList(),
)

{
    /**
     * Each call to firstLazyValue builds a new list serializer that wraps the product type's
     * serializer, which matches the products field.
     */
    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(IotProductCategoryDetailsProduct.serializer())
    }
}
