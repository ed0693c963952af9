package com.zenreno.smart.sdk.networkv2.api.beans

import com.zenreno.sdk.bean.IotUser
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every field has a default, so absent JSON keys decode as empty, zero or IotUser.default rather
 * than failing; "country", "countrycode" and "region" map to renamed properties.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class LoginResponse(
    @SerialName("avatarUrl") val avatarurl: String = "",
    @SerialName("country") @JsonNames val domainCode: String = "",
    @SerialName("countrycode") @JsonNames val dialingCode: String = "",
    val nickname: String = "",
    @SerialName("region") val serverRegion: String = "",
    val rriot: IotUser = IotUser.default,
    val rruid: String = "",
    val token: String = "",
    val uid: Long = 0,
)
