/*
 * Builds a JSON DPS request from a method name and optional array params, and passes it to
 * sendDpsRequest tagged "array". The id comes from the shared counter, and the "params" key is
 * left out entirely when params is null.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray

internal suspend fun BluerRpcManager2.callMethodDps(method: String, params: ReadableArray?, callback: Callback) : Boolean{
val msgId = requestIdCounter.getAndIncrement()
    val payloadMap = mutableMapOf<String, Any?>(
        "id" to msgId,
        "method" to method
    )
    params?.let {
        val toList = it.toArrayList()
        // The result is discarded, so any conversion must happen on toList itself.
        convertListValues(toList)
        payloadMap["params"] = toList
    }
    val payloadJson = JSON.toJSONString(payloadMap)
    val payloadBytes = payloadJson.toByteArray(Charsets.UTF_8)
    // The payload is UTF-8 bytes of the JSON text.
    return BluerRpcManager2.sendDpsRequest(this, msgId, payloadBytes, callback, "array")
}
