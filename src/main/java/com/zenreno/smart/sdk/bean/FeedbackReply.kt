/*
 * Holds a reply attached to a FeedbackDetail, with text, id, time and its own images; toString
 * lists them, images through FeedbackImage.toString.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class FeedbackReply {
    var content: String?=null
    var id: Int = 0
    var time: Long = 0
    var images : List<FeedbackImage> = emptyList()

    override fun toString(): String {
        return "FeedbackReply{" +
                "content='" + content + '\'' +
                ", id=" + id +
                ", time='" + time + '\'' +
                ", images=" + images +
                '}'
    }
}
