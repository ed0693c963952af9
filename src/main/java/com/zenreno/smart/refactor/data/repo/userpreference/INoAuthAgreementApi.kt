/*
 * Retrofit declarations that fetch the latest app agreement for a country code, either at a fixed
 * path on the base URL or at a URL the caller supplies.
 */
package com.zenreno.smart.refactor.data.repo.userpreference

import com.zenreno.smart.refactor.data.models.AppAgreementLatest

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface INoAuthAgreementApi {

    @GET("/api/v4/app/agreement/latest")
    suspend fun getAppAgreementLatest(
        @Query("country") domainCode: String
    ) : AppAgreementLatest

    /**
     * The path comes only from the url argument, and the country query is appended to it.
     */
    @GET
    suspend fun getAppAgreementLatestByUrl(
        @Url url: String,
        @Query("country") domainCode: String
    ) : AppAgreementLatest

}
