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

        @JvmStatic
        @JvmOverloads
        fun createRecaptcha(token: String, platform: String? = "ANDROID") = CaptchaInfoSend(
            "RECAPTCHA", recaptcha = RecaptchaData(token, platform)
        )
    }
}
