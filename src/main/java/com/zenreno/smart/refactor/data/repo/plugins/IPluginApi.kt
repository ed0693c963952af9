/*
 * Retrofit service that fetches the feature plugin list for a given type and API level.
 */
package com.zenreno.smart.refactor.data.repo.plugins

import retrofit2.http.GET
import retrofit2.http.Query

interface IPluginApi {
    @GET("/api/v1/appfeatureplugin")
    suspend fun getFeaturePluginData(@Query("type") type: Int, @Query("apiLevel") apiLevel: Int): FeaturePluginData?
}
