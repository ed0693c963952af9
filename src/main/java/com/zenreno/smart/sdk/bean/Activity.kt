/*
 * Keep-annotated holder of an activity's texts, image URL, link and end time; expired starts true
 * and id starts at 0.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class Activity {
    var endTime: String? = null
    var id: Long = 0
    var name: String? = null
    var subTitle: String? = null
    var title: String? = null
    var type: String? = null
    var content: String? = null
    var imgUrl: String? = null
    var expired = true
    var url: String? = null
}
