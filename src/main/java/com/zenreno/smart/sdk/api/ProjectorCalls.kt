package com.zenreno.smart.sdk.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Projector calls interface
 */
internal interface ProjectorCalls {
    /**
     * Confirm the app login for the given session
     */
    @RequireSession
    @RetrofitCall
    @POST("/v1/user/login/app/confirm ")
    @FormUrlEncoded
    suspend fun confirmAppLogin(@Field("session") userCode: String): ProjectorResponse<Any>?
}
