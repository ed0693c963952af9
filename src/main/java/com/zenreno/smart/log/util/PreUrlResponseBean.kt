/*
 * Carries the single url string held in an AutoLogResponseBean's data field.
 */
package com.zenreno.smart.log.util

import androidx.annotation.Keep

@Keep
data class PreUrlResponseBean(
    val url:String
)
