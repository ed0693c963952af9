/*
 * Posts a beta-user info record to the BugFeedback service on the session's server. The record
 * holds the key, value and serial number, plus the module's device model and duid. The promise
 * resolves with the response data, or rejects with the response code and message.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import app.network.UserSession
import app.sdkapi.ApiClient
import com.zenreno.smart.react.SdkSessionHolder
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.sdk.api.BugFeedback
import java.util.Locale

suspend fun collectUserInfo(
    key: String,
    module: PluginSDKModule,
    value: String,
    sn: String,
    promise: Promise?
) {
    try {
        // The cast throws if the session is not a UserSession, and the catch below rejects the
        // promise with that exception.
        val userSession = SdkSessionHolder.getAuthState().session as UserSession
        // When the session has no server, the URL comes from ServerUrlProvider using the default
        // locale's country.
        val url = userSession.server ?: ServerUrlProvider.getServerUrl(
            "",
            Locale.getDefault().country
        )
        val service =
            ApiClient.createService(BugFeedback::class.java, url)
        val map: MutableMap<String, String?> = mutableMapOf(
            "key" to key,
            "model" to module.device.model,
            "value" to value,
            "sn" to sn,
            "duid" to module.device.duid,
        )
        // orEmpty replaces nulls, such as a missing model or duid, so every posted value is
        // non-null.
        service.postBetaUserInfo(map.mapValues { it.value.orEmpty() }).run {
            if (isSuccess) {
                promise?.resolve(data)
            } else {
                promise?.reject(code.toString(), msg)
            }
        }
    } catch (e: Exception) {
        promise?.reject(e)
    }
}
