// Stand-in for Google's reCAPTCHA Enterprise client (see Recaptcha.kt).
package com.google.android.recaptcha

import java.util.UUID

class RecaptchaClient internal constructor(
    private val packageName: String,
    private val siteKey: String,
) {
    /** A one-time token for [action]: "standin.<siteKey>.<action>.<epoch ms>.<nonce>". */
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10_000L): Result<String> {
        if (timeout <= 0L) {
            return Result.failure(RecaptchaException("timeout must be positive"))
        }
        val token = listOf(
            "standin",
            siteKey,
            action.action,
            System.currentTimeMillis().toString(),
            UUID.nameUUIDFromBytes((packageName + UUID.randomUUID()).toByteArray()).toString(),
        ).joinToString(".")
        // Unlike the real SDK, nothing is fetched from a server, so any positive timeout succeeds.
        return Result.success(token)
    }
}
