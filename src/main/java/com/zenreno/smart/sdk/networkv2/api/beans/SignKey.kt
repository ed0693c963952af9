/*
 * Serializable wrapper that holds one string value in its field k.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

@Serializable
data class SignKey(
    val k: String
)
