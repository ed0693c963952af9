/*
 * Serializable payload holding privacy and user agreements, both as UserAgreement, plus an integer
 * version.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

@Serializable
data class AgreementResponse(
    val privacyProtocol: UserAgreement,
    val userAgreement: UserAgreement,
    val version: Int
)
