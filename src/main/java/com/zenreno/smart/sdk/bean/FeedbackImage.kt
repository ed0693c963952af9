/*
 * Holds the full-size and thumbnail URLs of one feedback image; toString shows both, printing null
 * for unset ones.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class FeedbackImage {
    var originUrl: String? = null
    var thumbnailUrl: String? = null

    override fun toString(): String {
        return "FeedbackImage{" +
                "originUrl='" + originUrl + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                '}'
    }
}
