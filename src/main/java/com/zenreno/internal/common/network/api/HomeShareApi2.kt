/*
 * Suspend Retrofit calls for device sharing: two GETs list the devices shared with this user, and
 * accept or reject answer a share by its token.
 */
package com.zenreno.internal.common.network.api

import com.zenreno.sdk.bean.ReceivedDeviceBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface HomeShareApi2 {
    @RequireAuth @GET("user/deviceshare/query/receiveddevices") suspend fun getReceivedDevices(): List<ReceivedDeviceBean>
    @RequireAuth @GET("v2/user/deviceshare/devices/received") suspend fun getDevicesReceived(): List<ReceivedDeviceBean>
    /**
     * Retrofit leaves null from or t values out of the form body.
     */
    @RequireAuth @POST("user/deviceshare/accept") @FormUrlEncoded suspend fun acceptDeviceShare(@Field("from") fromUuid: String?, @Field("t") token: String?)
    @RequireAuth @POST("user/deviceshare/reject") @FormUrlEncoded suspend fun rejectDeviceShare(@Field("t") token: String?)
}
