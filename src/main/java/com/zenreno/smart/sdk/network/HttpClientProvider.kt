package com.zenreno.smart.sdk.network

import okhttp3.OkHttpClient

/** The HTTP client of the older SDK's requests: the shared short-timeout client. */
object HttpClientProvider {
    @JvmStatic
    fun getClient(): OkHttpClient = HttpClients.getShortTimeoutClient()
}
