/*
 * Mutable holder of one feedback item, its optional reply and its images; @Keep keeps shrinkers
 * from dropping or renaming members.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class FeedbackDetail {
    var content: String? = null
    var id: Int = 0
    var reply: FeedbackReply? = null
    var status: Int = 0
    var time: Long = 0
    var images : List<FeedbackImage> = emptyList()
    var model: String? = null
    var type: String? = null

    /**
     * Nulls print as the text null; reply and images print through their own toString.
     */
    override fun toString(): String {
        return "FeedbackDetail{" +
                "content='" + content + '\'' +
                ", id=" + id +
                ", reply=" + reply +
                ", status=" + status +
                ", time='" + time + '\'' +
                ", images=" + images +
                ", model='" + model + '\'' +
                ", type='" + type + '\'' +
                '}'
    }
}
