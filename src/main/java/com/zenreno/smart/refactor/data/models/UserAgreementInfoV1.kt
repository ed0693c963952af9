/*
 * Holds the user's agreement consents read from JSON, where missing fields fall back to false or
 * an empty list.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.json.JsonElement as Agreement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Plugin agreements stay as raw JSON elements, so their contents are not checked when decoding.
 */
@Serializable
data class UserAgreementInfoV1(
    val userAndPrivacyAgree: Boolean = false,
    @SerialName("improvementPlanAgree")
    val isImprovementPlanAgree: Boolean = false,
    @SerialName("recommendationAgree")
    val isRecommendationAgree: Boolean = false,
    val userPluginAgreementList: List<Agreement> = listOf()
)
