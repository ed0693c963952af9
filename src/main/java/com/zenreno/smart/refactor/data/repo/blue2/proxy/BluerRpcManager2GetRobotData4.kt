/*
 * Builds a JSON request with a security object holding clientId as endpoint and aesKey32 as nonce,
 * then passes it to sendMapRequest tagged "json:<method>". Unlike callMethodDps, the caller
 * supplies msgId, and null params become an empty object instead of being left out.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.react.RpcSyncCallback

internal suspend fun BluerRpcManager2.getRobotData(msgId: Int, method: String, params: ReadableMap?, callback: Callback, syncCallback: RpcSyncCallback?) : Boolean{
val securityObj = mapOf(
        "endpoint" to clientId,
        "nonce" to aesKey32
    )

    // DPS 编码
    val payload = JSON.toJSONString(
        mutableMapOf(
            "id" to msgId,
            "method" to method,
            "security" to securityObj,
            "params" to (params?.let { m -> (m.toHashMap() as MutableMap<Any?, Any?>).also { convertMapValues(it) } } ?: emptyMap<String, Any>())
        )
    )
    // The byte length, not the character count, is passed on; the two differ for non-ASCII text.
    val dpsBytes = payload.toByteArray(Charsets.UTF_8)
    return BluerRpcManager2.sendMapRequest(
        this,
        msgId,
        dpsBytes.size,
        callback,
        syncCallback,
        "json:$method",
    ) {
        // This is sent as DPS without a pbId, and a failed Result counts as a failed send.
        protocol.sendDps(transport, dpsBytes, msgId).getOrDefault(false)
    }
}
