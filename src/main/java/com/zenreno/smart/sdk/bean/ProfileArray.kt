package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * key-value形式，但value是个数组
 */
@Serializable
@Keep
data class ProfileArray(
    val key:String,
    val value:List<String>
)
