/*
 * Keeps the signed-in user's LoginResponse in encrypted MMKV storage, as JSON run through
 * RRCodecApi and Base642. Construction migrates older records in place: plain user_info becomes
 * user_info_s, which is then converted to the user_info_s_v2 record that load and store use. store
 * launches its write in the injected scope and waits for it to finish, while load reads on the
 * dispatcher.
 */
package com.zenreno.smart.refactor.data.repo.user

import android.content.Context
import com.alibaba.fastjson.JSON
import com.zenreno.internal.RRCodecApi
import com.zenreno.internal.common.util.Base642
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.refactor.exception.AppCustomErrorCode
import com.zenreno.smart.refactor.exception.AppCustomException
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.networkv2.api.beans.toLoginResponse
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.crypto3.EncryptedMmkvStorage
import java.nio.charset.StandardCharsets

internal class UserLocalSource(
    context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope
) {

    internal val storage = EncryptedMmkvStorage.getStorage(context, "IMPORTANT")

    /**
     * This runs synchronously on the constructing thread. The first step feeds the second: a plain
     * user_info found here is encrypted into user_info_s, which the v2 check below reads in the
     * same pass.
     */
    init {
        val mmkv = storage.mmkv
        val userInfo = mmkv.decodeString("user_info", null)
        if (userInfo != null) {
            storage.putString("user_info_s", encrypt(userInfo))
            storage.remove("user_info")
        }

        // This is skipped once a v2 record exists. If toLoginResponse yields null, user_info_s is
        // left in place and this migration runs again on the next construction.
        if (!mmkv.containsKey("user_info_s_v2")) {
            val userInfoS = mmkv.decodeString("user_info_s", null)
            val storedUser = userInfoS?.let {
                val decrypt = Base642.decode(it).let {
                    RRCodecApi.apiCodec(it, "REPLACE_WITH_KEY", 0)
                }
                JSON.parseObject(String(decrypt), RRUser::class.java)
            }
            // a v1 user without rriot data cannot be migrated
            val user = if (storedUser != null && storedUser.rriot == null) {
                storage.remove("user_info_s")

                val exception = AppCustomException(AppCustomErrorCode.APP_CUSTOM_LOGIN_FAILED_NO_RRIOT)
                LogUtils.e("load_v1_user", exception)
                null
            } else {
                storedUser
            }

            val loginResponse = user?.toLoginResponse()
            if (loginResponse != null) {

                val userInfoSV2 = JsonFormat.encodeToString(loginResponse)

                // The v2 record is written before v1 is removed, so an interruption between the
                // two steps still leaves a record to migrate from.
                storage.putString("user_info_s_v2", encrypt(userInfoSV2))
                storage.remove("user_info_s")
            }
        }
    }

    /**
     * Reverses the read path: UTF-8 bytes go through apiCodec with mode 1, then Base642, giving a
     * string that MMKV can hold.
     */
    private fun encrypt(content: String): String {
        val contentBytes = content.toByteArray(StandardCharsets.UTF_8)
        val encode = RRCodecApi.apiCodec(contentBytes, "REPLACE_WITH_KEY", 1)
        return Base642.encode(encode)
    }

    /**
     * A null or empty v2 string means no user. A stored value that does not parse as LoginResponse
     * makes decodeFromString throw out of this call.
     */
    suspend fun load(): LoginResponse? {
        return withContext(dispatcher) {
            val userInfoS = storage.mmkv.decodeString("user_info_s_v2", null)
            if (userInfoS.isNullOrEmpty()) {
                null
            } else {
                val decrypt = RRCodecApi.apiCodec(Base642.decode(userInfoS), "REPLACE_WITH_KEY", 0)
                val data = JsonFormat.decodeFromString<LoginResponse>(String(decrypt))
                data
            }
        }
    }

    /**
     * Joining makes the caller wait for the write. The job belongs to scope, so cancelling the
     * caller does not stop a write that has already been launched.
     */
    suspend fun store(user: LoginResponse, from: String) = scope.launch(dispatcher) {
        val userInfoS = JsonFormat.encodeToString(user)
        val encode = encrypt(userInfoS)
        LogUtils.e("UserStore", "load_v2 from: $from")
        storage.putString("user_info_s_v2", encode)
        // The server that signed the user in: UserSession reads it back, logout removes it.
        storage.putString("server", from)
    }.join()
}
