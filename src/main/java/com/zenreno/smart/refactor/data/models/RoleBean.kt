package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

/**
 * 角色领域的业务对象。
 */
@Serializable
data class RoleBean (
    val role: String = "",
    val products: List<RoleProduct> = emptyList()
)
