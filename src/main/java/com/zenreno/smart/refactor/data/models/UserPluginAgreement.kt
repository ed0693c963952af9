package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

/**
 * user plugin agreement
 */
@Serializable
data class UserPluginAgreement(
    val deviceId: String = "",
    val rruid: String = "",
    val scope: String = "",
    val type: String = "",
    val version: Int = 0,
    val extra: String = "",
)
