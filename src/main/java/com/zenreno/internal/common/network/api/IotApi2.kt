/*
 * Suspend Retrofit calls for new-device activation lookups, home detail, inbox paging and cleanup,
 * network-config preparation and a holiday check. Some endpoints are declared twice. One version
 * returns a typed bean, and the other returns a kotlinx JsonElement tree, imported here as
 * Agreement. This lets callers read the same response as structured data or raw JSON.
 */
package com.zenreno.internal.common.network.api

import com.zenreno.internal.common.bean.NCPrepareResponse
import com.zenreno.sdk.bean.ActivationTokensRequestBean
import com.zenreno.sdk.bean.DeviceBean2
import com.zenreno.sdk.bean.DeviceComposite2
import com.zenreno.sdk.bean.HolidayCheck
import com.zenreno.sdk.bean.HomeDetailBean2
import com.zenreno.sdk.bean.InboxMessageBean2
import com.zenreno.sdk.bean.InboxUnreadBean
import com.zenreno.sdk.bean.InboxUnreadDetailBean
import com.zenreno.sdk.bean.IoTApiPaged
import com.zenreno.sdk.bean.IoTApiUni
import kotlinx.serialization.json.JsonElement as Agreement
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IotApi2 {

    /**
     * Same request as getNewAddDevice, but the payload stays an untyped JSON tree inside
     * IoTApiUni.
     */
    @RequireAuth @GET("user/devices/newadd") suspend fun getNewAddDeviceInfo(@Query("s") s: String, @Query("t") t: String): IoTApiUni<Agreement>
    @RequireAuth @GET("v4/user/homes/{homeId}") suspend fun getHomeDetail(@Path("homeId") homeId: String): HomeDetailBean2

    /**
     * offset and limit page through the inbox. A null type or duid drops that filter from the
     * query.
     */
    @RequireAuth
    @GET("user/inbox") suspend fun getInboxMessages(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("type") type: String?,
        @Query("duid") duid: String?
    ): IoTApiPaged<InboxMessageBean2>

    /**
     * Shares nc/prepare with prepareNetworkConfig but adds optional coordinates. A null lon or lat
     * is left out of the form, and the reply comes back raw.
     */
    @RequireAuth
    @FormUrlEncoded
    @POST("nc/prepare")
    suspend fun prepareNetworkConfigWithLocation(
        @Field("hid") homeId: Long,
        @Field("tzid") tzid: String,
        @Field("lon") lon: Double?,
        @Field("lat") lat: Double?
    ): Agreement
    @RequireAuth @FormUrlEncoded @POST("nc/prepare") suspend fun prepareNetworkConfig(@Field("hid") homeId: Long, @Field("tzid") tzid: String): NCPrepareResponse
    @RequireAuth @GET("time/sh/c") suspend fun checkHoliday(@Query("d") date: String): HolidayCheck

    @RequireAuth @GET("user/devices/newadd") suspend fun getNewAddDevice(@Query("s") s: String, @Query("t") t: String): IoTApiUni<DeviceBean2>
    @RequireAuth @POST("user/devices/newadd/composite") suspend fun getNewDeviceComposite(@Body tokens: ActivationTokensRequestBean): IoTApiUni<DeviceComposite2>
    /**
     * The id list is sent as the request body. The function returns Unit, so any response body is
     * ignored.
     */
    @RequireAuth @POST("user/inbox/delete") suspend fun deleteByIds(@Body ids: List<Long>)

    @RequireAuth @GET("user/inbox/latest")
    suspend fun getInboxLatest(): IoTApiUni<InboxUnreadBean>

    @RequireAuth @GET("user/inbox/latest/detail")
    suspend fun getInboxLatestDetail(): List<InboxUnreadDetailBean>
}
