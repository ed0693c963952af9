/*
 * Answers a plugin's getTimers call: it logs the SDK's outcome, then invokes the JS callback with
 * true and the timers, or with false and the module's error map.
 */
package com.zenreno.smart.react

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.sdk.bean.TimerBean
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor

/**
 * getTimers answer: (true, array of the device's timers) or (false, error map).
 */
class TimerListCallback(private val module: PluginSDKModule, private val callback: Callback) :
    IResultDataCallback<ApiReturn<List<TimerBean>>> {
    override fun onSuccess(data: ApiReturn<List<TimerBean>>?) {
        // A null response or a null result counts as no timers, so the callback still gets true
        // with an empty array.
        val timers = data?.result.orEmpty()
        CryptoExecutor.logInfo("RRPluginSDK", "[timer] getTimers onSuccess, count=${timers.size}")
        // Going through a fastjson string turns each TimerBean into a JSON map that
        // makeNativeArray can copy into a native array.
        callback.invoke(true, Arguments.makeNativeArray(JSON.parseArray(JSON.toJSONString(timers))))
    }

    override fun onError(code: String?, message: String?) {
        CryptoExecutor.logError("RRPluginSDK", "[timer] getTimers onError, code=$code, message=$message")
        callback.invoke(false, module.getError(code, message))
    }
}
