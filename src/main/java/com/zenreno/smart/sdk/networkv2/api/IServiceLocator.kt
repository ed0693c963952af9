package com.zenreno.smart.sdk.networkv2.api

import com.zenreno.smart.sdk.networkv2.api.beans.AccountApiEndpoint
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Declares nothing; it provides no lookup methods as written here.
 */
interface IServiceLocator {
    // Finds the account server (and region codes) serving the given email.
    @GET("api/v1/getUrlByEmail")
    suspend fun getUrlByEmail(@Query("email") email: String): AccountApiEndpoint
}
