// Stand-in for Google's reCAPTCHA Enterprise errors (see Recaptcha.kt).
package com.google.android.recaptcha

class RecaptchaException(message: String) : Exception(message)
