/*
 * Holds a user's profile as decoded by kotlinx.serialization, and maps the lowercase wire keys
 * onto camel-case properties.
 */
package com.zenreno.smart.refactor.data.models

import com.google.errorprone.annotations.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a field is absent from the input, it decodes as an empty string, but a missing hasPassword
 * decodes as true.
 */
@Keep
@Serializable
data class UserInfoV2(
    val email: String = "",

    val mobile: String = "",

    @SerialName("countrycode")
    val countryCode: String = "",

    val country: String = "",

    @SerialName("nickname")
    val nickName: String = "",

    @SerialName("avatarurl")
    val avatarUrl: String = "",
    val hasPassword: Boolean = true
)
