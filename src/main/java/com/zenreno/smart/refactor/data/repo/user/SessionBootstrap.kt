package com.zenreno.smart.refactor.data.repo.user

import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.network.ApiRequest

/**
 * Sets the network client id and user agent from the context, but only when a cached
 * login response exists; nothing is cleared when it doesn't.
 */
internal class SessionBootstrap(private val repo: UserRepository) {
    /**
     * The cached login response only decides whether the values are set; both values come from the
     * context.
     */
    suspend fun run() {
        repo.localSource.load()?.let {
            ApiRequest.clientId = SdkHelper.getDeviceId(repo.context)
            ApiRequest.userAgent = SdkUtils.buildUserAgent(repo.context)
        }
    }
}
