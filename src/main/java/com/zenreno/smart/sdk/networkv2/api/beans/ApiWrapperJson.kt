/*
 * Data-less counterpart of ApiWrapper that carries only a code and a message, each with a default.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

@Serializable
data class ApiWrapperJson(
    val code: Int = 0,
    val msg: String = "",
)
