/*
 * Sends one bug-feedback report, built from fields passed in from JavaScript, and settles the
 * given React Native promise with the outcome. Calling the instance creates the feedback service,
 * posts the report and, on success, clears the module's thumbnail cache directory. Failures
 * reported by the server and thrown exceptions both end in a rejection.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import app.container.AppContainer
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.sdk.api.BugFeedback
import com.zenreno.smart.sdk.api.BugFeedbackDomain
import java.io.File
import java.util.Locale
import app.sdkapi.ApiClient
import app.network.UserSession

class RRAppSysModuleFileInternalBugExtra1 constructor(
    private val title: String?,
    private val deviceInfo: String?,
    private val filePaths: ReadableArray?,
    private val model: String?,
    private val module: String?,
    private val occurTime: String?,
    private val userName: String?,
    private val detail: String?,
    private val cleanUpRecord: String?,
    private val scope: String?,
    private val extendInfo: String?,

    private val promise: Promise,
    private val appSysModule: RRAppSysModule,
) {
    suspend operator fun invoke() {
        try {
            // The session's server is used when set; only when it is null is the provider asked,
            // using the device's country code.
            val bugFeedback = ApiClient.createService(
                BugFeedback::class.java,
                (AppContainer.getInstance().userSession as UserSession).server
                    ?: ServerUrlProvider.getServerUrl(
                        "",
                        Locale.getDefault().country
                    )
            )

            // Each file-path entry is turned into a string; a null array stays null.
            val postData = BugFeedbackDomain(
                title,
                deviceInfo,
                filePaths?.toArrayList()?.map { it.toString() },
                model,
                module,
                occurTime,
                userName,
                detail,
                cleanUpRecord,
                scope,
                extendInfo
            )
            val response = bugFeedback.addBugFeedback(postData)
            // 清除本地保存的临时图片文件
            if (response.data == true) {
                promise.resolve("success")
                val thumbnailFile = File(appSysModule.getThumbnailCacheDir())
                thumbnailFile.deleteRecursively()
            } else {
                // Reached when data is false or null; the server's code and message become the
                // rejection.
                promise.reject(response.code.toString(), response.msg)
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast or network call, rejects with code -1 and the
            // exception text.
            promise.reject("-1", e.toString())
        }
    }
}
