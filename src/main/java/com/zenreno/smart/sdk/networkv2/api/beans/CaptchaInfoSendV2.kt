/*
 * Builds a serializable captcha payload whose type string names which of its two optional objects
 * is filled; each companion factory sets exactly one and leaves the other null.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmStatic

@Serializable
internal data class CaptchaInfoSendV2(
    val type: String = "",
    val recaptcha: RecaptchaData? = null,
    val intelligentCaptcha: IntelligentCaptcha? = null,
) {
    companion object {
        /**
         * JvmStatic lets Java callers invoke these factories without going through Companion.
         */
        @JvmStatic
        fun createIntelligentCaptcha(captchaVerifyParam: String): CaptchaInfoSendV2 {
            return CaptchaInfoSendV2(
                type = "INTELLIGENT_CAPTCHA",
                intelligentCaptcha = IntelligentCaptcha(captchaVerifyParam),
            )
        }

        @JvmStatic
        fun createRecaptcha(token: String, platform: String? = "ANDROID"): CaptchaInfoSendV2 {
            return CaptchaInfoSendV2(
                type = "RECAPTCHA",
                recaptcha = RecaptchaData(token, platform),
            )
        }
    }
}
