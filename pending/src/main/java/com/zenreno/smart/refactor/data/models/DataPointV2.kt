/*
 * Serializable data point record: the JSON key "dps" maps to dp, and every field has a default for
 * when it is absent.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DataPointV2(
    @SerialName("dps")
    val dp: Int = 0,
    val desc: Map<String, String> = mapOf(),
    val value: List<ValueV2> = listOf()
)
