/*
 * User profile fields, all nullable except hasPassword, which defaults to true.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class UserInfo {
    var hasPassword: Boolean = true
    var avatarurl: String? = null
    var nickname: String? = null
    var country: String? = null
    var countrycode: String? = null
    var mobile: String? = null
    var email: String? = null

    /**
     * Maps the default avatar URL to an empty string; any other value, including null, is returned
     * unchanged.
     */
    fun adjustAvatarUrl() = if ("https://files.vendor.example/iottest/default_avatar.png" == avatarurl ) "" else avatarurl
}
