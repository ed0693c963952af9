package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

/**
 * A server notification for the device home (for example an H5 survey: type "H5_SURVEY", opened
 * at url). Ids of 0 mean unset.
 */
@Keep
class Notification {
    var id: Int = 0
    var activityId: Long = 0
    var type: String? = null
    var title: String? = null
    var content: String? = null
    var url: String? = null
}
