package com.zenreno.smart.log.activity

import com.zenreno.smart.R
import com.zenreno.smart.sdk.track.EventTracker
import com.zenreno.smart.utils.ToastUtils

/**
 * Closes the progress view opened on submit and tracks result "1".
 */
internal suspend fun LogUploadActivity.uploadSucceeded() {
    ToastUtils.show(this, R.string.device_log_upload_success)
    dismissProgressView()
    EventTracker.track(
        EventTracker.buildEvent("Setting", "AppLogUploadResult", hashMapOf("result" to "1")),
        true
    )
}
