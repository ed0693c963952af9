/*
 * Flat number list read from key "data", plus num; absent fields default to empty or zero.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Stuckpts(
    @SerialName("data")
    val oriData: List<Double> = emptyList(),
    val num: Double = 0.0,
)
