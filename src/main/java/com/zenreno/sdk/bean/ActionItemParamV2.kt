/*
 * kotlinx-serializable method call parameters; paramsJson maps to the "params" key and defaults to
 * an empty JSON array string.
 */
package com.zenreno.sdk.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActionItemParamV2(
    val id: Int = 0,
    val method: String = "",
    @SerialName("params") val paramsJson: String = "[]",
)
