/*
 * Request body for sending an SMS code; every text field starts empty and the captcha starts null.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

/**
 * a <strong>`SMS`</strong> requesting vo class
 */
@Keep
class PhoneCodeSend {
    var mobile: String = ""

    var country: String = ""

    var countryCode = ""

    var type = ""

    var platform: String = ""

    var captcha: CaptchaInfoSend? = null
}
