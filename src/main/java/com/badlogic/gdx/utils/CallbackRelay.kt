package com.badlogic.gdx.utils

import com.facebook.react.bridge.Promise
import com.zenreno.sdk.api.IResultCallback
import com.zenreno.smart.sdk.ResultCallbackAdapter
import com.zenreno.smart.sdk.api.ICallback

/**
 * Two roles. With a Promise it settles a plugin promise from an account-API answer
 * (getPrivacyCode): the answer string on success, the cloud's code and message on failure (also
 * before any request is made, e.g. 2010, no signed-in user).
 * With a ResultCallbackAdapter it hands a pb publish's result on to that adapter (BlobRpcManager).
 */
class CallbackRelay private constructor(
    private val promise: Promise?,
    private val target: ResultCallbackAdapter?
) : ICallback<String>, IResultCallback {

    constructor(promise: Promise) : this(promise, null)

    constructor(target: ResultCallbackAdapter) : this(null, target)

    override fun onSuccess(t: String?) {
        promise!!.resolve(t)
    }

    override fun onError2(i: Int, str: String?) {
        promise!!.reject(i.toString(), str)
    }

    override fun onSuccess() {
        target!!.onSuccess()
    }

    override fun onError(code: String?, errorMsg: String?) {
        target!!.onError(code, errorMsg)
    }
}
