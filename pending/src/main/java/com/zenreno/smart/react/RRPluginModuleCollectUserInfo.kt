/*
 * Sends a key/value pair, the serial number and two fields of the plugin module's device (as model
 * and duid) to the BugFeedback user-info endpoint for the user's region. The promise resolves with
 * the response data or rejects with the server code and message.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import com.zenreno.smart.sdk.api.BugFeedback
import java.util.Locale

internal suspend fun collectUserInfo(
    key: String,
    pluginModule: RRPluginModule,
    value: String,
    sn: String,
    promise: Promise?
) {
    try {
        // Without a stored user country, the code is derived from the default locale.
        val countryCode = UserManager.getInstance().country
            ?: RegionHelper.getCountryCode("", Locale.getDefault().country)
        val api = ApiFactory.create(BugFeedback::class.java, countryCode)
        val params = mapOf<String, String>(
            "key" to key,
            "model" to pluginModule.getDevice().o00ooo,
            "value" to value,
            "sn" to sn,
            "duid" to pluginModule.getDevice().ooOO
        )
        val response = api.saveCollectUserInfo(params)
        if (response.isSuccess) {
            promise?.resolve(response.data)
        } else {
            promise?.reject(response.code.toString(), response.msg)
        }

    } catch (e: Exception) {
        // Any Exception from building the request or calling the API rejects with that exception.
        promise?.reject(e)
    }
}
