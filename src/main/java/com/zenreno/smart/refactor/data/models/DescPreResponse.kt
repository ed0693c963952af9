package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

/**
 * DescPreResponse
 * <p>
 * 描述预处理响应
 */
@Serializable
data class DescPreResponse(
    val url: String
)
