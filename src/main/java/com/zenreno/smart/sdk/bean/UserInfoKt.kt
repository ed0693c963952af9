/*
 * True when countrycode is "86" or country is "CN"; either field alone is enough.
 */
@file:JvmName("UserInfoKt")

package com.zenreno.smart.sdk.bean

fun UserInfo.isCN() = countrycode == "86" || country == "CN"
