package com.zenreno.smart.refactor.data.repo.user

import com.zenreno.internal.RRCodecApi
import com.zenreno.internal.common.util.Base642
import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper

/**
 * Encodes the password with the serial secret and sends it to the server.
 */
public suspend fun UserInfoRepository.setPasswordBody(password: String): ApiWrapper<Unit> {
    // One serial response supplies both the secret that encodes the password and the secret and
    // sign key sent with it.
    val resp = repository.getSerial(accountRemote.serverUrl)
    val encodeBytes = RRCodecApi.apiCodec(
        password.toByteArray(),
        resp.secret,
        1,
    )
    val encodePwd = Base642.encode(encodeBytes)
    return api.setPassword(resp.secret, resp.signKey, encodePwd)
}
