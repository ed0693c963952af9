package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * key-value形式
 */
@Serializable
@Keep
data class ProfileSingle(
    val key:String,
    val value:String
)
