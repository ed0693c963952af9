/*
 * Declares Retrofit endpoints for agreement status, notifications, voice packages, read marks,
 * third-party OAuth linking, agreement and policy lookups and avatar upload. The older calls
 * return Call<BizResponse>, which the caller must execute or enqueue itself. The suspend calls
 * return a typed Response and are called from a coroutine. Every method carries @RetrofitCall, and
 * every one except sendRequest also carries @RequireSession.
 */
package com.zenreno.smart.sdk.misc

import com.zenreno.smart.sdk.api.RequireSession
import com.zenreno.smart.sdk.api.RetrofitCall
import com.zenreno.smart.sdk.bean.AgreementAndPrivacyInfo
import com.zenreno.smart.sdk.bean.Response
import com.zenreno.smart.sdk.network.BizResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface IMiscApi {
    @POST("i")
    @RetrofitCall
    fun sendRequest(@Body data: RequestBody): Call<BizResponse>

    @RequireSession
    @RetrofitCall
    @GET("recommendation/agreement/status")
    fun getAgreementStatus(): Call<BizResponse>

    /**
     * The call is form-encoded, so status goes out as a status=... form field rather than in a
     * JSON body.
     */
    @RequireSession
    @RetrofitCall
    @FormUrlEncoded
    @POST("recommendation/agreement/update")
    fun updateAgreementStatus(@Field("status") status: String): Call<BizResponse>

    @RequireSession
    @RetrofitCall
    @GET("notification")
    fun getNotifications(): Call<BizResponse>

    @RequireSession
    @RetrofitCall
    @GET("voicePackages")
    fun getVoicePackages(@Query("sn") sn: String): Call<BizResponse>

    /**
     * Notification ids are Int, while the activity ids below are Long. Either way the id is put
     * into the path, so id 7 posts to notification/7/read.
     */
    @RequireSession
    @RetrofitCall
    @POST("notification/{id}/read")
    fun markNotificationRead(@Path("id") id: Int): Call<BizResponse>

    /**
     * It has the same path and method as setActivityRead, so both send the same request.
     */
    @RequireSession
    @RetrofitCall
    @POST("activity/{id}/read")
    fun markActivityRead(@Path("id") id: Long): Call<BizResponse>

    /** The recommendation page's name for [markActivityRead]. */
    @RequireSession
    @RetrofitCall
    @POST("activity/{id}/read")
    fun setActivityRead(@Path("id") id: Long): Call<BizResponse>

    /**
     * The platform is put into the path, so "ALEXA" requests third/bind/ALEXA.
     */
    @RequireSession
    @RetrofitCall
    @GET("third/bind/{platform}")
    suspend fun checkPlatformBinding(@Path("platform")platform: String): Response<Boolean>

    @RequireSession
    @RetrofitCall
    @FormUrlEncoded
    @POST("third/oauth/authorize/ALEXA")
    suspend fun authorizeAlexa(@Field("authorizeCode") authorizeCode: String): Response<Boolean>

    @RequireSession
    @RetrofitCall
    @GET("third/oauth/clientDetail/ALEXA")
    suspend fun getAlexaClientDetail(): Response<Map<String, String>>

    @RequireSession
    @RetrofitCall
    @GET("third/oauth/code")
    suspend fun getOauthCode(
        @Query("clientId") client_id: String,
        @Query("responseType") response_type: String,
        @Query("state") state: String,
        @Query("scope") scope: String,
        @Query("redirectUri") redirect_uri: String,
    ): Response<String>

    @RequireSession
    @RetrofitCall
    @GET("third/oauth/platform/{clientId}")
    suspend fun getOauthPlatform(@Path("clientId") client_id: String): Response<String>

    /**
     * It hits the same endpoint with the same queries as getAgreementAndPrivacyInfo. This one
     * declares the result as String, and that one declares it as AgreementAndPrivacyInfo.
     */
    @RequireSession
    @RetrofitCall
    @GET("product/agreementAndPolicy")
    suspend fun getAgreementAndPolicy(
        @Query("country") country: String,
        @Query("productid") productid: Int,
    ): Response<String>

    @RequireSession
    @RetrofitCall
    @Multipart
    @POST("avatar")
    suspend fun uploadAvatar(@Part file: MultipartBody.Part): Response<String>

    @RequireSession
    @RetrofitCall
    @GET("product/agreementAndPolicy")
    suspend fun getAgreementAndPrivacyInfo(
        @Query("country") country: String,
        @Query("productid") productid: Int
    ): Response<AgreementAndPrivacyInfo>
}
