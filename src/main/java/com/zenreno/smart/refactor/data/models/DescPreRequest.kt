package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

/**
 * DescPreRequest
 * <p>
 * 描述预处理请求
 */
@Serializable
data class DescPreRequest(
    val imageName: String
)
