/*
 * Reads the saved user back by decoding the base64 string stored under user_info_s_v2, passing it
 * through RRCodecApi.apiCodec, reading the result as UTF-8 JSON and parsing it into a nullable
 * LoginResponse.
 */
package com.zenreno.smart.refactor.data.repo.user

import com.zenreno.internal.RRCodecApi
import com.zenreno.internal.common.util.Base642
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.sdk.bean.IotUser
import com.zenreno.smart.refactor.exception.AppCustomErrorCode
import com.zenreno.smart.refactor.exception.AppCustomException
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.utils.LogUtils
import kotlinx.serialization.builtins.nullable

internal suspend fun UserLocalSource.loadLocal(): LoginResponse? {
    val saved = storage.mmkvStorage.getString("user_info_s_v2", null)
    return if (saved != null) {
        // Stored value is base64 text of the encoded JSON
        val decryptedParams = String(
            RRCodecApi.apiCodec(Base642.decode(saved), "REPLACE_WITH_KEY", 0),
            Charsets.UTF_8
        )
        // The nullable serializer lets a JSON null parse to null instead of failing.
        val home = JsonFormat.decodeFromString(LoginResponse.serializer().nullable, decryptedParams)
        // A record whose rriot equals IotUser.default is logged as a login failure with no rriot
        // and returned as null, so callers never receive that record.
        if (home?.rriot == IotUser.default) {
            LogUtils.logException(
                "load_v2_user",
                AppCustomException(AppCustomErrorCode.APP_CUSTOM_LOGIN_FAILED_NO_RRIOT),
            )
            null
        } else {
            home
        }
    } else {
        // When nothing is saved, no decoding is attempted.
        null
    }
}
