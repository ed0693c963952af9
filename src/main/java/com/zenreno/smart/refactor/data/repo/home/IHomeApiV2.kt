/*
 * Retrofit declarations for home endpoints as suspend calls: fetching a home's details, and
 * reading or saving the device order of a home.
 */
package com.zenreno.smart.refactor.data.repo.home

import com.zenreno.smart.refactor.data.models.DeviceSortContainerV2
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.refactor.data.models.HomeInfo
import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IHomeApiV2 {

    /**
     * get home detail
     * @param id
     */
    @GET("/api/v1/getHomeDetail")
    suspend fun getHomeDetail(@Query("id") id: Long?): HomeInfo

    /**
     * get the device order of a home
     */
    @GET("/api/v1/home/{homeId}/devices/order")
    suspend fun getDeviceOrder(
        @Path("homeId") mHomeId: Long,
        @Query("type") type: DeviceSortType,
    ): ApiWrapper<DeviceSortContainerV2>

    /**
     * save the device order of a home
     */
    @POST("/api/v1/home/{homeId}/devices/order")
    suspend fun saveDeviceOrder(
        @Path("homeId") mHomeId: Long,
        @Body saveDeviceOrder: DeviceSortContainerV2
    ): Boolean
}
