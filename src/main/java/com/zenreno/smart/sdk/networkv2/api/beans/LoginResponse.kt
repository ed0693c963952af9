package com.zenreno.smart.sdk.networkv2.api.beans

import com.alibaba.fastjson.JSON
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.sdk.bean.IotUser
import com.zenreno.smart.sdk.bean.RRUser
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Every field has a default, so absent JSON keys decode as empty, zero or IotUser.Default rather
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
    val rriot: IotUser = IotUser.Default,
    val rruid: String = "",
    val token: String = "",
    val uid: Long = 0,
)

/**
 * Without rriot, return null instead of a partial response.
 */
fun RRUser.toLoginResponse(): LoginResponse? {
    if (rriot == null) return null
    return LoginResponse(
        avatarurl = avatarUrl ?: "",
        domainCode = countryIso ?: "",
        dialingCode = countryCode ?: "",
        serverRegion = region ?: "",
        rriot = runCatching {
            // Round-trips through a JSON string, and any decode failure falls back to
            // IotUser.Default.
            JsonFormat.decodeFromString(IotUser.serializer(), JSON.toJSONString(rriot))
        }.getOrDefault(IotUser.Default),
        rruid = rruid ?: "",
        token = token ?: "",
        uid = uid?.toLong() ?: 0
    )
}

fun LoginResponse.toRRUser(): RRUser {
    val user = RRUser()
    user.uid = uid.toString()
    user.rruid = rruid
    user.token = token
    user.countryIso = domainCode
    user.countryCode = dialingCode
    user.avatarUrl = avatarurl
    user.rriot = JSON.parseObject(JSON.toJSONString(rriot))
    user.region = serverRegion
    return user
}
