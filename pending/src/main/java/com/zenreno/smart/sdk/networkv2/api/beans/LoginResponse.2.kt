package com.zenreno.smart.sdk.networkv2.api.beans

import com.alibaba.fastjson.JSON
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.sdk.bean.IotUser
import com.zenreno.smart.sdk.bean.RRUser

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
            // IotUser.default.
            JsonFormat.decodeFromString(IotUser.serializer(), JSON.toJSONString(rriot))
        }.getOrDefault(IotUser.default),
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
