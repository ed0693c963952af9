package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 产品领域的业务对象。
 */
@Serializable
data class RoleProduct(
    @SerialName("prodModel")
    val model: String = "",
    @SerialName("catCode")
    val code: String = ""
)
