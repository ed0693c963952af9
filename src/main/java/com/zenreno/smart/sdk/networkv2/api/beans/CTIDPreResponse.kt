/*
 * Carries the single required bizSeq string decoded from a serialized response.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

@Serializable
internal data class CTIDPreResponse(val bizSeq: String)
