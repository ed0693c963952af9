package com.zenreno.smart.react

import com.alibaba.fastjson.JSONArray
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.zenreno.smart.sdk.api.ICallback

/**
 * getVoicePackages answer: the package list as a JS array, or a rejection with the cloud's code.
 */
class VoicePackagesCallback(private val promise: Promise) : ICallback<JSONArray> {
    override fun onSuccess(t: JSONArray?) {
        promise.resolve(Arguments.makeNativeArray(t ?: JSONArray()))
    }

    override fun onError2(i: Int, str: String?) {
        promise.reject(i.toString(), str)
    }
}
