package com.zenreno.smart.sdk.networkv2.api

import com.zenreno.smart.sdk.networkv2.api.beans.AuthChallenge
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The account server's sign-in calls (the native account pages; the RN login page calls the server from its own JS).
 */
interface IAccountApi {
    @GET("api/v1/auth/challenge")
    suspend fun getChallenge(): AuthChallenge

    /** The password is encoded with the challenge's salt (PasswordEncoder); the challenge is named by its token. */
    @POST("api/v1/login")
    @FormUrlEncoded
    suspend fun loginByEmailPassword(
        @Header("X-Challenge-Salt") salt: String,
        @Header("X-Challenge-Token") token: String,
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("forceEmail") forceEmail: Boolean,
        @Field("loginVersion") loginVersion: Int,
    ): LoginResponse

    /** Signs in the account a third-party account (its platform and token) is bound to. */
    @POST("api/v1/third/login")
    @FormUrlEncoded
    suspend fun loginByThirdParty(@Field("platform") platform: String, @Field("token") token: String, @Field("loginVersion") loginVersion: Int): LoginResponse

    /** Signs in with a phone (area: its dialing code) and either the password, encoded as for email, or a code of [type] sent to it. */
    @POST("api/v1/login")
    @FormUrlEncoded
    suspend fun loginByPhone(
        @Header("X-Challenge-Salt") salt: String,
        @Header("X-Challenge-Token") token: String,
        @Field("area") area: String,
        @Field("account") account: String,
        @Field("password") password: String?,
        @Field("type") type: String?,
        @Field("verifycode") verifyCode: String?,
        @Field("loginVersion") loginVersion: Int,
    ): LoginResponse
}
