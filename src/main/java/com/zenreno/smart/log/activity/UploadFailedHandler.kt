/*
 * Reports a failed log upload: it shows a toast with the error code appended, hides the progress
 * view and tracks a result "0" event.
 */
package com.zenreno.smart.log.activity

import com.zenreno.smart.R
import com.zenreno.smart.sdk.track.TrackHelper as EventTracker
import com.zenreno.smart.utils.ToastUtil as ToastUtils

internal suspend fun LogUploadActivity.uploadFailed(code: Int) {
    ToastUtils.show(this, "${getString(R.string.device_log_upload_fail)}($code)")
    dismissProgressView()
    EventTracker.trackEvent(
        EventTracker.buildActStat("Setting", "AppLogUploadResult", hashMapOf("result" to "0")),
        true
    )
}
