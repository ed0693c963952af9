/*
 * Serializable payload, kept from shrinking, holding one product model string.
 */
package com.zenreno.smart.sdk.track

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TrackDeviceListModelData(
    val productModel: String
)
