/*
 * Serializable payload pairing a reCAPTCHA token with a nullable platform label that defaults to
 * ANDROID.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

@Serializable
data class RecaptchaData(
    val token: String,
    val platform: String? = "ANDROID"
)
