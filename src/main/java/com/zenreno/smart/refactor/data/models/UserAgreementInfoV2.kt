/*
 * Models a user's consent record read from JSON, pairing the user agreement and privacy policy
 * statuses with two opt-in flags and raw plugin agreement entries.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.json.JsonElement as Agreement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to defaults: both statuses count as agreed to latest, both flags are
 * false, and the plugin list is empty.
 */
@Serializable
data class UserAgreementInfoV2(
    @SerialName("userAgreement")
    val userAgreement: UserAgreementStatus = UserAgreementStatus(),
    @SerialName("privacyPolicy")
    val privacyPolicy: UserAgreementStatus = UserAgreementStatus(),
    @SerialName("improvementPlanAgree")
    val isImprovementPlanAgree: Boolean = false,
    @SerialName("recommendationAgree")
    val isRecommendationAgree: Boolean = false,
    @SerialName("userPluginAgreements")
    val userPluginAgreementList: List<Agreement> = emptyList()
)
