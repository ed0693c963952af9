/*
 * Serializable wrapper holding a list of ProfileArray entries; data has no default, so decoding
 * requires it.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UpdateProfileArray(
    val data : List<ProfileArray>
)
