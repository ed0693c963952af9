/*
 * Serializable record for a user agreement, holding a string-to-string URL map plus scope, type,
 * version and zone.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

@Serializable
data class UserAgreement(
    val id: Int,
    val langUrl: Map<String, String>,
    val scope: String,
    val type: Int,
    val version: Int,
    val zone: Int
)
