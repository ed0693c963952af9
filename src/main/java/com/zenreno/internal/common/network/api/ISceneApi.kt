/*
 * Retrofit Call factories for scenes: listing by home or device, ordering, creating, editing
 * triggers, params and name, enabling, running and deleting. Each method builds a fresh Call that
 * runs once through execute or enqueue, and the caller must unwrap its ApiReturn. Scene ids travel
 * as Long path segments.
 */
package com.zenreno.internal.common.network.api

import com.alibaba.fastjson.JSONArray
import com.zenreno.sdk.bean.ApiReturn
import com.zenreno.sdk.bean.PartialScene
import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.SceneOrder
import com.zenreno.sdk.bean.SceneParam
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ISceneApi {
    @RequireAuth @GET("user/scene/home/{homeId}")
    fun getScenesByHome(@Path("homeId") homeId: Long): Call<ApiReturn<List<PartialScene>>>

    @RequireAuth @PUT("user/scene/validity")
    fun updateSceneValidity(@Body param: JSONArray): Call<ApiReturn<Void>>

    @RequireAuth @GET("user/scene/device/{deviceId}")
    fun getDeviceScenes(@Path("deviceId") deviceId: String): Call<ApiReturn<List<PartialScene>>>

    @RequireAuth @GET("user/scene/order")
    fun getSceneOrder(@Query("homeId") homeId: Long): Call<ApiReturn<List<SceneOrder>>>

    @RequireAuth @PUT("user/scene/{id}/triggers")
    fun updateSceneTriggers(@Path("id") id: Long, @Body triggers: SceneParam): Call<ApiReturn<Void>>

    @RequireAuth @FormUrlEncoded @PUT("user/scene/{id}/name")
    fun renameScene(@Path("id") id: Long, @Field("name") name: String): Call<ApiReturn<Void>>

    /**
     * Unlike the other writes, the wrapper carries a Long payload instead of Void.
     */
    @RequireAuth @POST("user/scene") fun createScene(@Body scene: Scene): Call<ApiReturn<Long>>

    @RequireAuth @PUT("user/scene/{id}/param")
    fun updateSceneParam(@Path("id") id: Long, @Body scene: SceneParam): Call<ApiReturn<Void>>

    @Deprecated("no shared device data")
    @RequireAuth @GET("user/scene/list")
    fun getSceneList(@Query("homeId") homeId: Long, @Query("duid") duid: String?): Call<ApiReturn<List<PartialScene>>>

    @RequireAuth @FormUrlEncoded @PUT("user/scene/{sceneId}/enable")
    fun setSceneEnabled(@Path("sceneId") id: Long, @Field("enabled") enable: Boolean): Call<ApiReturn<Void>>

    @RequireAuth @POST("user/scene/{id}/execute")
    fun executeScene(@Path("id") id: Long, @Header("X-LOCALE") xlocale: String): Call<ApiReturn<Void>>

    @RequireAuth @GET("user/scene/order")
    fun getSceneOrder(@Query("homeId") homeId: Long, @Query("duids") dids: String?): Call<ApiReturn<List<SceneOrder>>>

    @RequireAuth @DELETE("user/scene/{id}")
    fun deleteScene(@Path("id") id: Long): Call<ApiReturn<Void>>
}
