/*
 * Holds the account server URL returned for an email. The dialing and domain codes default to
 * empty when the JSON omits them.
 */
package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountApiEndpoint(
    val url: String,
    @SerialName("countrycode") val dialingCode: String = "",
    @SerialName("country") val domainCode: String = "",
)
