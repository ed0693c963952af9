/*
 * Retrofit service for app agreement checks, agreement and privacy-policy signing, and mall
 * configuration and tokens, on top of what IAppAgreement declares. Each method suspends and
 * returns the decoded body. Several sign methods share one endpoint and differ only in which form
 * fields they send.
 */
package com.zenreno.smart.refactor.data.repo.userpreference

import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.AppMallConfigV2
import com.zenreno.smart.refactor.data.models.AppMallTokenItemV2
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV1
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2
import com.zenreno.smart.sdk.networkv2.api.IAppAgreement

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IUserPreferenceApi : IAppAgreement {

    /**
     * Versions v1 and v2 of the check return different models, so callers pick the version that
     * matches the model they use.
     */
    @GET("/api/v2/checkAppAgreement")
    suspend fun checkAppAgreementV2(): UserAgreementInfoV2


    @GET("/api/v4/app/agreement/latest")
    suspend fun getAppAgreementLatest(
        @Query("country") domainCode: String
    ) : AppAgreementLatest


    @GET("/api/v1/checkAppAgreement")
    suspend fun checkAppAgreementV1(): UserAgreementInfoV1

    // Plugin agreements of one device (JSON objects carrying its deviceId).
    @GET("/api/v2/checkPluginAgreement")
    suspend fun checkPluginAgreementsV2(@Query("deviceId") deviceId: String): List<kotlinx.serialization.json.JsonElement>

    /**
     * Retrofit omits the signLatestAgreement query parameter entirely when it is null, rather than
     * sending an empty value.
     */
    @GET("/api/v3/mall/token")
    suspend fun getMallToken(
        @Query("mallType") mallType: String,
        @Query("signLatestAgreement") signLatestAgreement: Boolean?
    ): List<AppMallTokenItemV2>

    /**
     * This method, signUserAgreementAndPrivacyPolicy and signPrivacyPolicy all post to the same
     * path. They send the user agreement version, both versions, or only the privacy policy
     * version.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/app/agreement/sign")
    suspend fun signUserAgreement(
        @Field("userAgreementVersion") userAgreementVersion: String
    )

    @FormUrlEncoded
    @POST("/api/v1/user/app/agreement/sign")
    suspend fun signUserAgreementAndPrivacyPolicy(
        @Field("userAgreementVersion") userAgreementVersion: String,
        @Field("privacyPolicyVersion") privacyPolicyVersion: String,
    )

    /**
     * A different endpoint from the sign calls above, taking one numeric version for both
     * documents and returning a Boolean body.
     */
    @FormUrlEncoded
    @POST("/api/v1/signAgreementAndPolicy")
    suspend fun signAgreementAndPolicy(
        @Field("version") version: Int
    ): Boolean

    @GET("/api/v2/mall/config")
    suspend fun getMallConfig(): List<AppMallConfigV2>

    @FormUrlEncoded
    @POST("/api/v1/user/app/agreement/sign")
    suspend fun signPrivacyPolicy(
        @Field("privacyPolicyVersion") privacyPolicyVersion: String
    )

}
