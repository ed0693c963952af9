/*
 * Declares one suspend call that files a bug report from its text fields and attached file paths;
 * only filePaths must be non-null.
 */
package com.zenreno.sdk.api

/** Feedback calls of the IoT service. */
interface IFeedbackApi {
    suspend fun fileInternalBug(
        userName: String?,
        module: String?,
        model: String?,
        title: String?,
        detail: String?,
        occurTime: String?,
        deviceInfo: String?,
        filePaths: List<String>,
        cleanUpRecord: String?,
        scope: String?,
        extendInfo: String?,
    ): Any?
}
