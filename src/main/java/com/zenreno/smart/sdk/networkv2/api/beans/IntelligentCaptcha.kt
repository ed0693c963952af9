/*
 * Wraps one captcha verification parameter string in a serializable data class.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class IntelligentCaptcha(
    val captchaVerifyParam: String
)
