package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

import com.zenreno.smart.sdk.api.ICommonCallback

/**
 * A failed cloud request: the server's error code and message, with the business code of the
 * call that failed.
 */
internal class HttpApiReqException(
    val code: Int,
    val errorMessage: String?,
    val businessCode: Int,
) : Exception("[$businessCode] $code $errorMessage")

/**
 * Adapts a cloud request's success/error callback to two functions.
 */
internal class CL2HttpApiReqCallback(
    private val businessCode: Int,
    private val onSuccessCall: (Any?) -> Unit,
    private val onErrorCall: (HttpApiReqException) -> Unit,
) : ICommonCallback {
    override fun onSuccess() {
        onSuccessCall(null)
    }

    override fun onError2(i: Int, str: String?) {
        onErrorCall(HttpApiReqException(i, str, businessCode))
    }
}
