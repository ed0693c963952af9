package com.zenreno.smart.sdk.model

import app.network.ApiBase
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.network.BizResponse
import com.zenreno.smart.sdk.network.Business

/**
 * The answer of an older SDK request ([model]'s): the data goes to [callback]; a failure ends an expired session
 * first, then goes to [callback] with its code and message. [kind] names the request (0 the feedback submit and
 * detail, 1 the feedback history).
 */
class ResponseHandler(
    private val callback: ICallback<Any?>,
    private val model: ApiBase,
    val kind: Int,
) : Business.ResultListener<Any?> {
    override fun onSuccess(response: BizResponse?, data: Any?, api: String?) = callback.onSuccess(data)

    override fun onError(response: BizResponse?, api: String?) {
        val code = response?.code ?: 1000
        ApiBase.handleAuthError(code)
        callback.onError2(code, response?.msg ?: "")
    }
}

/** The feedback detail's name for [ResponseHandler]. */
typealias ModelCallback = ResponseHandler
