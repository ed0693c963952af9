package com.zenreno.smart.sdk.network

import okhttp3.OkHttpClient

/** One older SDK request: sent through [dispatcher]'s network manager, its answer (untyped data) to [listener]. */
class RequestTask(
    private val dispatcher: RequestDispatcher,
    private val request: ApiRequest,
    private val listener: Business.ResultListener<Any?>,
    val client: OkHttpClient?,
) : Runnable {
    override fun run() = dispatcher.manager.submit(request, Any::class.java, null, listener)
}
