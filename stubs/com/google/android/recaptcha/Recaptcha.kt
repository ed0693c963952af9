// Stand-in for Google's reCAPTCHA Enterprise SDK (com.google.android.recaptcha), which no registry serves and
// whose risk scoring needs Google's servers: it issues tokens naming the site key, the action and the time,
// which the stand-in cloud server can check.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    /** A client for [siteKey]; an empty key is refused as the real SDK refuses an unknown one. */
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient {
        if (siteKey.isBlank()) {
            throw RecaptchaException("site key missing")
        }
        return RecaptchaClient(application.packageName, siteKey)
    }
}
