/*
 * Retrofit suspend declarations for plugins, recommendation agreement status and mall tokens; the
 * paths have no leading slash, so they resolve under the base URL's own path.
 */
package com.zenreno.smart.sdk.api

import com.zenreno.smart.sdk.bean.AgreeStatusV2
import com.zenreno.smart.sdk.bean.CategoryPlugData
import com.zenreno.smart.sdk.bean.Status
import com.zenreno.smart.sdk.bean.TokenForMallApi
import com.zenreno.smart.sdk.bean.TokenInfoV2
import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IMiscApiV2 {

    @GET("plugins")
    suspend fun getPlugins(@Query("type")type:Int,@Query("apiLevel")apiLevel:Int): CategoryPlugData

    @GET("recommendation/agreement/status")
    suspend fun getAgreementStatus():AgreeStatusV2


    /**
     * Sends status as a form field; the call returns nothing, so a failed request surfaces only as
     * a thrown exception.
     */
    @POST("recommendation/agreement/update")
    @FormUrlEncoded
    suspend fun updateAgreementStatus(@Field("status") status: Status)


    /**
     * Retrofit leaves out a null query parameter, so passing null for signLatestAgreement sends
     * only mallType.
     */
    @GET("mall/token")
    suspend fun getMallToken(@Query("mallType") mallType: String,
                             @Query("signLatestAgreement") signLatestAgreement: Boolean?): TokenInfoV2

    /**
     * Unlike getMallToken, this reply arrives wrapped in ApiWrapper.
     */
    @GET("mall/at")
    suspend fun getMallAccessToken(@Query("mallType") mallType: String): ApiWrapper<TokenForMallApi>
}
