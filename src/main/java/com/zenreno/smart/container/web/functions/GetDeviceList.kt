/*
 * Turns text returned by a suspending loader into a JSONObject for the web bridge.
 * loadCachedPayload runs the block, logs whether the text is null or empty, then hands it to
 * parseJsonObject, which reports null or unparsable text as a JsBridgeException with code -1.
 */
package com.zenreno.smart.container.web.functions

import com.zenreno.smart.container.web.JsBridgeException
import app.logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CancellationException

internal suspend fun loadCachedPayload(
    name: String,
    block: suspend () -> String?,
    errorMessage: String
): JSONObject {
    return try {
        val result = block()
        if (result == null) {
            Logger2.w("MallSmartBridge", "$name data is null")
        } else {
            Logger2.d("MallSmartBridge", "$name data isEmpty ${result.isEmpty()}")
        }
        parseJsonObject(result, errorMessage)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger2.e("MallSmartBridge", "$name failed: ${e.message}", e)
        throw e
    }
}

fun parseJsonObject(json: String?, errorMessage: String): JSONObject {
    if (json == null) {
        throw JsBridgeException(-1, errorMessage)
    }
    return try {
        JSONObject(json)
    } catch (e: JSONException) {
        throw JsBridgeException(-1, "Cached payload is not a JSON object", e)
    }
}
