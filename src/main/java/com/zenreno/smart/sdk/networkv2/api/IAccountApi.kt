package com.zenreno.smart.sdk.networkv2.api

import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper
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

    /** Opens an account (an email, or a phone with its dialing code) in a region with the code sent to it, and signs it in. */
    @POST("api/v1/register")
    @FormUrlEncoded
    suspend fun register(
        @Field("area") area: String,
        @Field("country") country: String,
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("verifycode") verifyCode: String,
        @Field("agreeVersion") agreeVersion: Int,
        @Field("receiveNotification") receiveNotification: Int,
    ): LoginResponse

    /** Opens an account for a third-party account (its platform and token), with the account's own email or phone and code where the platform gives none, and signs it in. */
    @POST("api/v1/third/register")
    @FormUrlEncoded
    suspend fun registerByThirdParty(
        @Field("platform") platform: String,
        @Field("token") token: String,
        @Field("bizSeq") bizSeq: String?,
        @Field("area") area: String,
        @Field("country") country: String,
        @Field("account") account: String?,
        @Field("password") password: String,
        @Field("verifycode") verifyCode: String?,
        @Field("agreeVersion") agreeVersion: Int,
    ): LoginResponse

    /** Binds a third-party account (its platform and token) to the account of an email or phone (area: its dialing code) with the code sent to it, and signs that account in. */
    @POST("api/v1/third/bind")
    @FormUrlEncoded
    suspend fun bindThirdParty(
        @Field("platform") platform: String,
        @Field("token") token: String,
        @Field("bizSeq") bizSeq: String?,
        @Field("area") area: String,
        @Field("account") account: String,
        @Field("verifycode") verifyCode: String,
        @Field("loginVersion") loginVersion: Int,
    ): LoginResponse

    /** Sets a new password for an account with the reset code sent to it. */
    @POST("api/v1/password/reset")
    @FormUrlEncoded
    suspend fun resetPassword(@Field("area") area: String, @Field("account") account: String, @Field("password") password: String, @Field("verifycode") verifyCode: String): ApiWrapper<Unit>
}
