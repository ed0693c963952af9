/*
 * Holds a response code and message, plus an optional PreUrlResponseBean defaulting to null.
 */
package com.zenreno.smart.log.util

import androidx.annotation.Keep

@Keep
data class AutoLogResponseBean(
    val code:Int,
    val message:String,
    val data: PreUrlResponseBean? = null
)
