/*
 * Adds the logged-in user's token as an Authorization header to each request passed through this
 * function-style OkHttp interceptor. It reads the LoginSession on every call. Without a token,
 * chain.proceed is never called and a locally built reply is returned instead.
 */
package com.zenreno.smart.sdk.api

import com.fasterxml.jackson.annotation.OooO0OO_2
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import session.LoginSession

/**
 * @Description 接入后台接口时，统一添加登录拦截器
 */
internal object MiscApiV2TokenInterceptor : (Interceptor.Chain) -> Response {
    override fun invoke(chain: Interceptor.Chain): Response {
        val user = LoginSession.getInstance()
        val request = chain.request()
        val newRequest = request.newBuilder()
        // All four checks must pass, so a null session, a logged-out state, a missing user or a
        // null or empty token each leads to the else branch.
        val hasToken = user != null && user.isLoggedIn && user.user != null && !user.user?.token.isNullOrEmpty()
        if (hasToken) {
            newRequest.addHeader("Authorization", user?.user?.token ?: "")
        }else {
            OooO0OO_2.o0000oo0("RetrofitApi", "IMiscApiV2 token illegal when ${chain.request().url}")
            val mockBody = "{\n" +
                    "    \"code\": 2010,\n" +
                    "    \"msg\": \"invalid token\"\n" +
                    "}"
            // The status is 200, so only the body's code field tells this reply apart from a
            // forwarded one.
            val mockResponse = Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .message("")
                .code(200)
                .body(mockBody.toResponseBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                .build()
            return mockResponse
        }
        return chain.proceed(newRequest.build())
    }
}
