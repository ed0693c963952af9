/*
 * Holds one agreement's consent status as decoded from JSON.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys default to latest agreed and not required, so isUpdated returns false.
 */
@Serializable
data class UserAgreementStatus(
    @SerialName("agreeLatest")
    val agreeLatest: Boolean = true,
    @SerialName("agreeRequired")
    val agreeRequired: Boolean = false
)
