/*
 * Serializable wrapper around a single required command string with no default.
 */
package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class CommandBean(
    val command: String,
)
