/*
 * Four captcha strings for kotlinx.serialization; decoding fails if any field is missing.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

@Serializable
data class CaptchaData(
    val scene: String,
    val sessionId: String,
    val sig: String,
    val token: String
)
