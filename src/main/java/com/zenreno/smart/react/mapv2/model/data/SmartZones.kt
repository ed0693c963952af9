/*
 * Serialized list of smart zones plus a num value; absent fields take their defaults.
 */
package com.zenreno.smart.react.mapv2.model.data

import kotlinx.serialization.Serializable

@Serializable
data class SmartZones(
    val num: Double = 0.0,
    val smartZones: List<SmartZonesElement> = emptyList(),
)
