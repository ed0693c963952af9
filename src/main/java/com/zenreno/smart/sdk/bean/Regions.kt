/*
 * Serializable wrapper for top-level Region trees plus error_code and debug_id; defaults let
 * missing JSON keys decode.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Regions(
    val id: Int = 0,
    val regions: List<Region> = emptyList(),
    @SerialName("error_code")
    val errorCode: Int = 0,
    @SerialName("debug_id")
    val debugId: String = ""
)
