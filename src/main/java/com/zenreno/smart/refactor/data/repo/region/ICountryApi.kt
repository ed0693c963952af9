/*
 * Retrofit endpoints for the server's country-list version and the encoded list itself.
 */
package com.zenreno.smart.refactor.data.repo.region

import retrofit2.http.GET

interface ICountryApi {

    @GET("/api/v1/country/list")
    suspend fun fetchCountryList(): CountryListBean?

    @GET("/api/v1/country/version")
    suspend fun fetchCountryVersion(): CountryVersionBean?
}
