/*
 * Holds one automatic log request: log id, region, timestamp, model and account.
 */
package com.zenreno.smart.log.util

import androidx.annotation.Keep

@Keep
data class AutoLogRequestBean(
    val logId:String,
    val region:String,
    val timestamp:Long,
    val mobileModel:String,
    val accountId:String
)
