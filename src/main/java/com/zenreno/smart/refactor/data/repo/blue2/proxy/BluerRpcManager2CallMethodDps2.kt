/*
 * Builds a JSON DPS request from a method name and optional map params, and hands it to
 * sendDpsRequest with the "map" tag. The payload holds "id", "method" and "params", where id is a
 * fresh counter value and "params" is left out when params is null.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap

internal suspend fun BluerRpcManager2.callMethodDps(method: String, params: ReadableMap?, callback: Callback) : Boolean{
val msgId = requestIdCounter.getAndIncrement()
    val payloadMap = mutableMapOf<String, Any?>(
        "id" to msgId,
        "method" to method
    )
    params?.let {
        // The result of convertMapValues is not used, so any conversion has to happen on toMap
        // itself.
        val toMap = it.toHashMap() as MutableMap<Any?, Any?>
        convertMapValues(toMap)
        payloadMap["params"] = toMap
    }
    val payloadJson = JSON.toJSONString(payloadMap)
    val payloadBytes = payloadJson.toByteArray(Charsets.UTF_8)
    // The tag "map" is the only difference from the other overloads' calls.
    return BluerRpcManager2.sendDpsRequest(this, msgId, payloadBytes, callback, "map")
}
