/*
 * Serializable request body for an SMS code, carrying phone number and country fields plus
 * nullable captcha and platform values.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

@Serializable
internal data class SmsCodeRequest(
    val type:String,
    val country: String,
    val countryCode: String,
    val mobile: String,
    val captcha: CaptchaInfoSendV2?,
    val platform: String?
)
