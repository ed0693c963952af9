/*
 * Holds three string values that kotlinx.serialization decodes; none has a default, so each must
 * be present.
 */
package com.zenreno.internal.common.bean

import kotlinx.serialization.Serializable

@Serializable
data class NCPrepareResponse(
    val s: String,
    val t: String,
    val r: String,
)
