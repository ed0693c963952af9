package com.zenreno.smart.sdk.model

import app.network.UserSession
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.network.ApiRequest

/** The older SDK's named requests of a signed-in user: /api/v1/<path> on the session's server with the user's token. */
object RequestFactory {
    @JvmStatic
    fun create(user: RRUser, path: String): ApiRequest {
        val request = ApiRequest(path)
        request.baseUrl = UserSession.getInstance().server
        request.token = user.token
        return request
    }

    @JvmStatic
    fun createUserRequest(user: RRUser, path: String): ApiRequest = create(user, path)
}
