/*
 * Writes the user as JSON passed through encrypt under user_info_s_v2, the key loadLocal reads,
 * and then writes the server URL under server.
 */
package com.zenreno.smart.refactor.data.repo.user

import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse

internal suspend fun UserLocalSource.storeLocal(u: LoginResponse, url: String) {
    storage.putString("user_info_s_v2", encrypt(JsonFormat.encodeToString(LoginResponse.serializer(), u)))
    storage.putString("server", url)
}
