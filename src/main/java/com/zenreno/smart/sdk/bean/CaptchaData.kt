/*
 * Immutable value of four captcha strings; @Keep shields it from code shrinking.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
data class CaptchaData(
    val scene: String,
    val sessionId: String,
    val sig: String,
    val token: String
)
