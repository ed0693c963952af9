package com.zenreno.smart.refactor.data.models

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
