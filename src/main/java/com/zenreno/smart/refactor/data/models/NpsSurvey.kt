/*
 * Serializable NPS survey record with product, duid, status string and reason; score defaults to
 * -1, not zero.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class NpsSurvey(
    val npsId: Int = 0,
    val productId: String = "",
    val duid: String = "",
    val status: String = "",
    val score: Int = -1,
    val reason: String = "",
)
