/*
 * Holds an OAuth token response as mutable fields, each tied by a fastjson @JSONField name to its
 * snake_case JSON key. Every field starts empty or zero, so a key absent from the JSON leaves a
 * non-null default.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class OauthTokenBean {
    @JSONField(name = "access_token")
    var accessToken: String = ""

    @JSONField(name = "country")
    var country: String = ""

    @JSONField(name = "country_code")
    var countryCode: String = ""

    @JSONField(name = "expires_in")
    var expiresIn: Long = 0

    @JSONField(name = "jti")
    var jti: String = ""

    @JSONField(name = "refresh_token")
    var refreshToken: String = ""

    @JSONField(name = "scope")
    var scope: String = ""

    @JSONField(name = "token_type")
    var tokenType: String = ""

    @JSONField(name = "user_name")
    var userName: String = ""
}
