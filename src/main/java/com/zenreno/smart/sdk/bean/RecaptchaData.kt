package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

/**
 * recaptcha 数据
 */
@Keep
data class RecaptchaData(val token:String,val platform:String? = "ANDROID")
