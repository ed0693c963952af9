package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

import com.zenreno.internal.common.util.JsonFormat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonElement

@Serializable
data class CategoryDetail(
    val category: Category = Category(),

    // Raw product entries, kept as JSON so they can be decoded into Product below.
    @SerialName("productList")
    val productListJson: List<JsonElement> = emptyList()
) {
    /**
     * Not serialized; built at construction by turning each raw entry back into text and decoding
     * it with JsonFormat.
     */
    @Transient
    val productList: List<Product> = productListJson.map { element ->
        JsonFormat.decodeFromString(
            Product.serializer(),
            element.toString()
        )
    }

    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(JsonElement.serializer())
    }
}
