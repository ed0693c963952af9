package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.Serializable

/**
 * DescContentResponse
 * <p>
 * 描述内容响应
 */
@Serializable
data class DescContentResponse(
    val content: List<ImageTranslateContent> = emptyList()
)

{
    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(ImageTranslateContent.serializer())
    }
}
