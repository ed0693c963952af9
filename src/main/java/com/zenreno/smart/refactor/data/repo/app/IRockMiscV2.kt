/*
 * Retrofit service with a suspending GET returning app configuration for a type.
 */
package com.zenreno.smart.refactor.data.repo.app

import com.zenreno.smart.refactor.data.models.AppVersionV2
import retrofit2.http.GET
import retrofit2.http.Query

interface IRockMiscV2 {

    @GET("/api/v2/appconfig")
    suspend fun getAppConfig(@Query("type") type: Int): AppVersionV2
}
