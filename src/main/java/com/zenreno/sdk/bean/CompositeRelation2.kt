/*
 * Immutable serializable pair of did and devices; the defaults let decoding omit either key.
 */
package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

@Serializable
data class CompositeRelation2(
    val did: String = "",
    val devices: List<String> = ArrayList(),
)
