// Stand-in for Google's reCAPTCHA Enterprise actions (see Recaptcha.kt).
package com.google.android.recaptcha

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")
    }
}
