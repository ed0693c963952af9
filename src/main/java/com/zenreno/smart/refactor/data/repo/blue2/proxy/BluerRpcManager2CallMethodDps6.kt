/*
 * Sends a caller-supplied JSON request through sendDpsRequest tagged "json", replacing its id with
 * a fresh counter value. JSON that cannot be parsed is reported to the callback as "json parse
 * error" and returns false without sending.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Callback
import app.decode.AbstractDecoder
import app.logging.Logger2

internal suspend fun BluerRpcManager2.callMethodDps(callback: Callback, payloadJson: String) : Boolean{
val msgId = requestIdCounter.getAndIncrement()
    // A thrown exception and a null result are handled alike; the counter value has already been
    // used either way.
    val payloadMap = runCatching { JSON.parseObject(payloadJson) }.getOrNull()
    if (payloadMap == null) {
        Logger2.e("BluerRpcManager2", "callMethodDps(json) parse error")
        AbstractDecoder.callbackErrorToJs("json parse error", callback)
        return false
    }

    // Overwrites any id the caller put in the JSON, so a response is matched by this counter
    // value.
    payloadMap["id"] = msgId
    val payloadBytes = JSON.toJSONString(payloadMap).toByteArray(Charsets.UTF_8)
    return BluerRpcManager2.sendDpsRequest(this, msgId, payloadBytes, callback, "json")
}
