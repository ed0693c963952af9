/*
 * Fetches a reCAPTCHA client for a site key once, caches it, and uses it to get a LOGIN action
 * token, all under a ten-second limit.
 */
package com.zenreno.smart.utils.captcha

import android.content.Context
import android.util.Log
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import com.zenreno.smart.SmartApp
import com.zenreno.smart.refactor.data.repo.SettingCallback
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeout

class RecaptchaHelperV3(private val context: Context, private val repository: SettingCallback) {
    private var client: RecaptchaClient? = null

    suspend fun execute(key: String) = withTimeout(10.seconds) {
        withTimeout(10.seconds){
            initClient(key = key)
        }
        // When initClient could not fetch a client, it stays null and this throws, while
        // getOrThrow rethrows a failed token request.
        client?.execute(RecaptchaAction.LOGIN)?.getOrThrow() ?: throw Exception("Recaptcha init fail")
    }

    private suspend fun initClient(key: String) {
        // A cached client is reused even if a later call passes a different key.
        if (client != null) return
        try {
            client = Recaptcha.fetchClient(context.applicationContext as SmartApp, key)
        } catch (e: Throwable) {
            // Any failure, including a ClassCastException when the application context is not
            // SmartApp, is only logged.
            Log.e("RecaptchaHelperV3", "Recaptcha init fail: ${e.message}")
        }
    }
}
