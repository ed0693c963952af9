package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a body missing keys still decodes, with data left null.
 */
@Serializable
data class ApiWrapper<T>(
    val code: Int = 0,
    val data: T? = null,
    val msg: String = "",
)
