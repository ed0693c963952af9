/*
 * Mutable holder of a feedback entry: status, text, id, checked flag.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class FeedbackContent {
    var status = 0
    var content: String? = null
    var id: Int = 0
    var isChecked: Boolean = false
}
