/*
 * Builds the captcha answer sent back, tagged by a type string and carrying either reCAPTCHA data
 * or an intelligent-captcha parameter. Each factory sets the matching type and payload and leaves
 * the other payload null.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import com.zenreno.smart.sdk.networkv2.api.beans.IntelligentCaptcha
import kotlin.jvm.JvmStatic

@Keep
class CaptchaInfoSend(
    val type: String = "",
    val recaptcha: RecaptchaData? = null,
    val intelligentCaptcha: IntelligentCaptcha? = null,
) {
    companion object {
        @JvmStatic
        fun createIntelligentCaptcha(captchaVerifyParam: String) = CaptchaInfoSend("INTELLIGENT_CAPTCHA",
            intelligentCaptcha = IntelligentCaptcha(captchaVerifyParam)
        )

        /** The slide captcha's answer (its session, signature, token and scene) as the intelligent captcha's parameter. */
        @JvmStatic
        fun createAfs(sessionId: String, sig: String, token: String, scene: String) = createIntelligentCaptcha(
            com.alibaba.fastjson.JSONObject().apply {
                // The four values are written into one JSON object string under these keys, so the
                // result has type INTELLIGENT_CAPTCHA.
                put("sessionid", sessionId)
                put("sig", sig)
                put("nc_token", token)
                put("scene", scene)
            }.toJSONString()
        )

        /**
         * JvmOverloads lets Java callers omit platform, which then defaults to ANDROID. Passing
         * null explicitly keeps it null.
         */
        @JvmStatic
        @JvmOverloads
        fun createRecaptcha(token: String, platform: String? = "ANDROID") = CaptchaInfoSend(
            "RECAPTCHA", recaptcha = RecaptchaData(token, platform)
        )
    }
}
