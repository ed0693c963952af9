package com.zenreno.smart.sdk.api

import com.zenreno.smart.sdk.bean.Regions
import retrofit2.http.GET

/**
 * Mall data shared by all users.
 */
interface IMallData{
    // The regions the mall delivers to.
    @GET("api/regions")
    suspend fun fetchRegions(): Regions
}
