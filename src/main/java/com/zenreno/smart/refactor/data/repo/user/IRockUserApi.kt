/*
 * Retrofit service for the signed-in user's account: password, nickname, country, mall token and
 * profile.
 */
package com.zenreno.smart.refactor.data.repo.user

import com.zenreno.smart.refactor.data.models.UserInfoV2
import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface IRockUserApi {

    /**
     * The password is sent as a form field, along with two header values the caller supplies on
     * each call.
     */
    @POST("/api/v3/user/password/set")
    @FormUrlEncoded
    suspend fun setPassword(@Header("X-MERCY-K") k: String, @Header("X-MERCY-KS") ks: String, @Field("password") password: String): ApiWrapper<Unit>

    @POST("/api/v1/changeNickname")
    @FormUrlEncoded
    suspend fun changeNickname(@Field("nickname") nickName: String): ApiWrapper<Unit>


    // Token for the CN mall pages of the current user.
    @GET("/api/v1/mallToken")
    suspend fun getMallToken(): String

    // Saves the user's country after a region change.
    @POST("/api/v1/adjustUserCountry")
    suspend fun adjustUserCountry(@Body user: UserInfoV2): ApiWrapper<Unit>

    /**
     * Returns the body as UserInfoV2 directly, without the ApiWrapper that the write calls use.
     */
    @GET("/api/v1/userInfo")
    suspend fun getUserInfo(): UserInfoV2
}
