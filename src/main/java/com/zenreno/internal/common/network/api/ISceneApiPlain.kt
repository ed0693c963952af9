/*
 * Scene endpoints that return each response body as a raw String, leaving parsing and error checks
 * to the caller. Ids are Strings here, and writes take SceneCreate or SceneParam bodies.
 */
package com.zenreno.internal.common.network.api

import com.zenreno.sdk.bean.SceneCreate
import com.zenreno.sdk.bean.SceneOrderHome
import com.zenreno.sdk.bean.SceneParam
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ISceneApiPlain {
    /**
     * deviceId goes into the path, and Retrofit rejects a null path value when it builds the call.
     */
    @RequireAuth @GET("user/scene/device/{deviceId}") fun getDeviceScenes(@Path("deviceId") deviceId: String?): Call<String>

    /**
     * A null dids leaves out the duids query.
     */
    @RequireAuth @GET("user/scene/order") fun getSceneOrder(@Query("homeId") homeId: Long, @Query("duids") dids: String?): Call<String>

    @RequireAuth @POST("user/scene") fun createScene(@Body scene: SceneCreate): Call<String>
    /**
     * Same body as createScene, but posted under the v2 prefix.
     */
    @RequireAuth @POST("v2/user/scene") fun createSceneV2(@Body scene: SceneCreate): Call<String>

    @RequireAuth @PUT("user/scene/{id}/triggers") fun updateSceneTriggers(@Path("id") id: String, @Body scene: SceneParam): Call<String>

    @RequireAuth @PUT("user/scene/{id}/param") fun updateSceneParam(@Path("id") id: String, @Body scene: SceneParam): Call<String>

    @RequireAuth @FormUrlEncoded @PUT("user/scene/{id}/name")
    fun renameScene(@Path("id") id: String, @Field("name") name: String): Call<String>

    @RequireAuth @DELETE("user/scene/{id}") fun deleteScene(@Path("id") id: String): Call<String>

    /**
     * Posts the whole SceneOrderHome container in one request instead of one request per scene.
     */
    @RequireAuth @POST("user/scene/order") fun saveSceneOrder(@Body container: SceneOrderHome): Call<String>
}
