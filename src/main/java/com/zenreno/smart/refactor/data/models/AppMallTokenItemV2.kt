/*
 * Serializable value record holding a token with its id, type and host; every field defaults to
 * zero or empty.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AppMallTokenItemV2(
    val id: Long = 0,
    val type: String = "",
    val token: String = "",
    val host: String = "",
)
