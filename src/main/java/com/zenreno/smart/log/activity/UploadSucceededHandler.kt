/*
 * Reports a successful log upload: it shows a success toast, hides the progress view and tracks a
 * result "1" event.
 */
package com.zenreno.smart.log.activity

import com.zenreno.smart.R
import com.zenreno.smart.sdk.track.TrackHelper as EventTracker
import com.zenreno.smart.utils.ToastUtil as ToastUtils

internal suspend fun LogUploadActivity.uploadSucceeded() {
    ToastUtils.show(this, R.string.device_log_upload_success)
    dismissProgressView()
    EventTracker.trackEvent(
        EventTracker.buildActStat("Setting", "AppLogUploadResult", hashMapOf("result" to "1")),
        true
    )
}
