/*
 * Fetches an API signing key for a base URL and caches it per instance. getSerial reuses the
 * cached ApiSign for the same URL for up to five minutes. Otherwise it sends a new random serial
 * to the auth endpoint and stores the serial, the returned key and the start time.
 */
package com.zenreno.smart.refactor.data.repo

import android.os.SystemClock
import com.zenreno.smart.sdk.networkv2.api.IAuthApi
import com.zenreno.smart.sdk.networkv2.api.beans.SignKey
import app.http.RetrofitRegistry
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class ApiSecretRepo {
    private var cached: ApiSign? = null
    @JvmField
    var account: String? = null

    suspend fun getSerial(baseUrl: String): ApiSign {
        val startTime = SystemClock.uptimeMillis()
        val cachedSerial = cached
        if (cachedSerial != null) {
            val newTime = SystemClock.uptimeMillis()
            // 1000 * 60 * 5 = 300000 ms. The account field holds the base URL of the last fetch.
            if (newTime - cachedSerial.ts < 1000 * 60 * 5 && baseUrl == account) {
                return cachedSerial
            }
        }

        val random = SecureRandom().asKotlinRandom()
        val serial = List(16) {
            // nextInt(62) returns a value from 0 to 61, so the else branch is never taken.
            val number = random.nextInt(62)
            when (number) {
                in 0..9 -> random.nextInt(10).toString()
                in 10..35 -> (random.nextInt(26) + 65).toChar()
                in 36..61 -> (random.nextInt(26) + 97).toChar()
                else -> ""
            }
        }.joinToString(separator = "")

        val api = RetrofitRegistry.retrofitFactory.createRetrofit(baseUrl, null).create(IAuthApi::class.java)
        val secret: SignKey = api.requestSignKey(serial)
        this.account = baseUrl
        cached = ApiSign(serial, secret.k, startTime)
        return cached!!
    }
}
