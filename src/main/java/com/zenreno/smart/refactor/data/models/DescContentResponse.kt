package com.zenreno.smart.refactor.data.models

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
