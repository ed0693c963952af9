/*
 * Submits an internal bug report, built from the given fields and attachment paths, to the
 * BugFeedback service on the session's server. On success it resolves the promise with "success"
 * and then deletes the plugin module's thumbnail cache directory. Otherwise it rejects the promise
 * with the response code and message. Any exception is rejected with code -1.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import app.network.UserSession
import app.sdkapi.ApiClient
import com.zenreno.smart.react.SdkSessionHolder
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.sdk.api.BugFeedback
import com.zenreno.smart.sdk.api.BugFeedbackDomain
import java.io.File
import java.util.Locale

suspend fun fileInternalBugExtra(
    title: String,
    deviceInfo: String,
    filePaths: ReadableArray?,
    model: String,
    module: String,
    occurTime: String,
    userName: String,
    detail: String, cleanUpRecord: String, scope: String, extendInfo: String,
    promise: Promise, pluginModule: PluginSDKModule
) {
    try {
        val userSession = SdkSessionHolder.getAuthState().session as UserSession
        val url = userSession.server ?: ServerUrlProvider.getServerUrl(
            "",
            Locale.getDefault().country
        )
        val service =
            ApiClient.createService(BugFeedback::class.java, url)
        // Generic types are erased, so this cast gives null only when filePaths is null, and the
        // elements are not checked to be strings.
        val list = filePaths?.toArrayList() as? List<String>
        val feedback = BugFeedbackDomain(
            title,
            deviceInfo,
            list,
            model,
            module,
            occurTime,
            userName,
            detail,
            cleanUpRecord,
            scope,
            extendInfo
        )

        service.addBugFeedback(feedback).run {
            // Only data exactly equal to true counts as success, so null or false data leads to a
            // rejection.
            val isSuccess = data == true
            if (isSuccess) {
                promise.resolve("success")
                // The cache is deleted only after the promise resolves, and deleteRecursively's
                // boolean result is ignored.
                File(pluginModule.getThumbnailCacheDir()).apply {
                    deleteRecursively()
                }
            } else {
                promise.reject(code.toString(), msg)
            }
        }
    } catch (e: Exception) {
        // toString includes the exception's class name as well as its message.
        promise.reject("-1", e.toString())
    }
}
