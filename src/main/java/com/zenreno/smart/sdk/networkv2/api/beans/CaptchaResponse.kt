/*
 * Decoded captcha reply, where both type and content are required strings without defaults.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

@Serializable
internal data class CaptchaResponse(
    val type: String,
    val content: String,
)
