/*
 * Converts the serializable profile into the mutable UserInfo bean by copying each property into a
 * new instance.
 */
@file:JvmName("UserInfoV2Kt")

package com.zenreno.smart.refactor.data.models

import com.zenreno.smart.sdk.bean.UserInfo

fun UserInfoV2.toUserInfo(): UserInfo {
    val userInfo = UserInfo()
    userInfo.email = email
    userInfo.mobile = mobile
    // The bean uses lowercase setters, so each camel-case property feeds its lowercase
    // counterpart.
    userInfo.countrycode = countryCode
    userInfo.country = country
    userInfo.nickname = nickName
    userInfo.avatarurl = avatarUrl
    userInfo.hasPassword = hasPassword
    return userInfo
}
