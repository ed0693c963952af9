/*
 * Holds one product record from a category-details payload for kotlinx.serialization, with its
 * nested c entries, and the companion exposes the serializer matching the c field.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input that leaves out a field still decodes, to 0, an empty
 * string or null.
 */
@Serializable
data class IotProductCategoryDetailsProduct(
    val id: Long = 0,
    val name: String = "",
    val model: String = "",
    val ssid: String = "",
    val rriotid: String = "",
    val picurl: String? = null,
    val ncMode: String = "",
    val scope: String? = null,
    val c: List<IotProductCategoryDetailsProductC>? = null,
)

{
    /**
     * firstLazyValue builds a new nullable list serializer on each call, matching the type of c.
     */
    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(IotProductCategoryDetailsProductC.serializer()).nullable
    }
}
