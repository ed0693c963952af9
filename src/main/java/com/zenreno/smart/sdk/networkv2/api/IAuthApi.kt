/*
 * Requests a signing key from the server, sending s as a query parameter.
 */
package com.zenreno.smart.sdk.networkv2.api

import com.zenreno.smart.sdk.networkv2.api.beans.SignKey
import retrofit2.http.POST
import retrofit2.http.Query

interface IAuthApi {

    /**
     * The leading slash makes this path absolute, so it ignores any path in the base URL.
     */
    @POST("/api/v3/key/sign")
    suspend fun requestSignKey(@Query("s") s: String): SignKey

}
