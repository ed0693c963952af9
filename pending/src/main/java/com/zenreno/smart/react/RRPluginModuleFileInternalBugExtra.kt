/*
 * Files an internal bug report with the BugFeedback API for the user's region by mapping the
 * bridge arguments onto a BugFeedbackDomain, then settles the promise. Success depends only on a
 * data field equal to true. In that case the promise resolves with "success" and the module's
 * thumbnail cache directory is removed.
 */
package com.zenreno.smart.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.zenreno.smart.sdk.api.BugFeedback
import com.zenreno.smart.sdk.api.BugFeedbackDomain
import java.io.File
import java.util.Locale

internal suspend fun fileInternalBugExtra(
    title: String,
    deviceInfo: String?,
    filePaths: ReadableArray?,
    model: String,
    module: String?,
    occurTime: String?,
    userName: String?,
    detail: String,
    cleanUpRecord: String?,
    scope: String?,
    extendInfo : String?,
    promise: Promise,
    pluginModule: RRPluginModule
) {
    try {
        val countryCode = UserManager.getInstance().country
            ?: RegionHelper.getCountryCode("", Locale.getDefault().country)
        val api = ApiFactory.create(BugFeedback::class.java, countryCode)
        // deviceInfo is sent as appVersion, filePaths becomes the imgs list, and extendInfo is
        // sent as iftttScene.
        val response = api.savedInternalInfo(
            BugFeedbackDomain(
                title = title,
                appVersion = deviceInfo,
                imgs = filePaths?.toArrayList(),
                model = model,
                moduleName = module,
                occurTime = occurTime,
                userName = userName,
                detail = detail,
                cleanUpRecord = cleanUpRecord,
                scope = scope,
                iftttScene = extendInfo,
            )
        )
        // A null or false data value rejects with the server code and message.
        if (response.data == true) {
            promise.resolve("success")
            // Cleanup runs after resolving, so its outcome cannot change what JavaScript receives.
            File(pluginModule.thumbnailCacheDir).deleteRecursively()
        } else {
            promise.reject(response.code.toString(), response.msg)
        }
    } catch (e: Exception) {
        // Exceptions reject with code -1 and the exception's string form as the message.
        promise.reject("-1", "$e")
    }
}
