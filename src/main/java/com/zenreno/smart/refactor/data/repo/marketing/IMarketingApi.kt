/*
 * Retrofit service for the marketing activity endpoints. getNps and getActivityLatest come wrapped
 * in ApiWrapper, while getCurrentActivity returns a bare list, and submitNpsSurvey sends its
 * NpsSurvey as the request body.
 */
package com.zenreno.smart.refactor.data.repo.marketing

import com.zenreno.smart.refactor.data.models.ActivityLatest
import com.zenreno.smart.refactor.data.models.MarketingBean
import com.zenreno.smart.refactor.data.models.NpsBean
import com.zenreno.smart.refactor.data.models.NpsSurvey
import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IMarketingApi {
    /**
     * A leading slash makes Retrofit resolve each path from the host root and drop any path in the
     * base URL.
     */
    @GET("/api/v2/activity/current")
    suspend fun getCurrentActivity(): List<MarketingBean>

    /**
     * Get nps
     */
    @GET("/api/v1/activity/nps")
    suspend fun getNps(): ApiWrapper<List<NpsBean>>

    @GET("/api/v1/activity/latest")
    suspend fun getActivityLatest(): ApiWrapper<ActivityLatest>
    /**
     * Nps survey
     */
    @POST("/api/v1/activity/nps/survey")
    suspend fun submitNpsSurvey(@Body npsSurvey: NpsSurvey)
}
