/*
 * Serializable holder of two Long values; both have no default, so both must be present when
 * decoded.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ActivityLatest(
    val i: Long,
    val t: Long,
)
