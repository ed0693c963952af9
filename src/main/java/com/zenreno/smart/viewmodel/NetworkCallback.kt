package com.zenreno.smart.viewmodel

import com.zenreno.smart.sdk.api.ICallback

/** A request's outcome: its data, or the server's error code and message. */
abstract class NetworkCallback<T> : ICallback<T> {
    abstract fun onFailure(code: Int?, message: String?)

    override fun onError2(i: Int, str: String?) = onFailure(i, str)
}
