/*
 * Declares the IoT REST endpoints as a Retrofit interface: home detail and rooms, per-device
 * extras, shadow, commands, settings, timers (jobs), messenger config, app info and OTA firmware.
 * Every method here carries @RequireAuth. Each method only builds a Call, and nothing is sent
 * until the caller executes or enqueues it. Paths without a leading slash resolve against the base
 * URL's path, and Call<Void> methods discard the response body.
 */
package com.zenreno.internal.common.network.api;

import com.zenreno.internal.common.bean.HomeDetailResponseBean;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.DeviceBean;
import com.zenreno.sdk.bean.MessageConfigBean;
import com.zenreno.sdk.bean.MessageConfigSendBean;
import com.zenreno.sdk.bean.OfflineFile;
import com.zenreno.sdk.bean.OtaInfoBean;
import com.zenreno.sdk.bean.OtaProgressBean;
import com.zenreno.sdk.bean.RoomBean;
import com.zenreno.sdk.bean.TimerBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IotApi {
    @POST("auth/logout")
    @RequireAuth
    Call<Void> logout();
    @GET("v4/user/homes/{homeId}")
    @RequireAuth
    Call<ApiReturn<HomeDetailResponseBean>> getHomeDetail(@Path("homeId") String homeId);
    @GET("user/devices/{duid}/extra")
    @RequireAuth
    Call<ApiReturn<String>> getExtra(@Path("duid") String duid);
    @PUT("user/devices/{duid}/extra")
    @FormUrlEncoded
    @RequireAuth
    Call<Void> updateExtra(@Path("duid") String duid, @Field("key") String key, @Field("value") String value);
    /**
     * type is sent as a ?type= query string, and Retrofit omits a query parameter whose value is
     * null.
     */
    @GET("user/devices/{duid}/lw")
    @RequireAuth
    Call<ApiReturn<OfflineFile>>  getOfflineFile(@Path("duid") String duid, @Query("type") String type);
    @DELETE("user/devices/{id}")
    @RequireAuth
    Call<Void> deleteDevice(@Path("id") String duid);
    @GET("devices/{id}/shadow")
    @RequireAuth
    Call<ApiReturn<String>> getShadow(@Path("id") String duid);
    @POST("devices/{id}/command")
    @FormUrlEncoded
    @RequireAuth
    Call<Void> sendCommand(@Path("id") String duid, @Field("command") String command);
    @POST("devices/{id}/setting")
    @FormUrlEncoded
    @RequireAuth
    Call<Void> sendSetting(@Path("id") String duid, @Field("setting") String setting);
    /**
     * Shares PUT user/devices/{id} with setSilentOtaSwitch; the two differ only in which form
     * field they send.
     */
    @PUT("user/devices/{id}")
    @FormUrlEncoded
    @RequireAuth
    Call<Void> renameDevice(@Path("id") String duid, @Field("name") String duidName);
    @GET("user/homes/{id}/rooms")
    @RequireAuth
    Call<ApiReturn<List<RoomBean>>> getRooms(@Path("id") String homeId);
    @DELETE("user/rooms/{id}")
    @RequireAuth
    Call<ApiReturn<Boolean>> deleteRoom(@Path("id") String roomId);
    /**
     * timerBean is serialized as the request body by the configured converter, and the reply wraps
     * a String.
     */
    @POST("user/devices/{id}/jobs")
    @RequireAuth
    Call<ApiReturn<String>> createJob(@Path("id") String duid, @Body TimerBean timerBean);
    @GET("user/devices/{id}/jobs")
    @RequireAuth
    Call<ApiReturn<List<TimerBean>>> getJobs(@Path("id") String duid);
    @PUT("user/devices/{id}/jobs/{timerId}")
    @RequireAuth
    Call<ApiReturn<String>> updateJob(@Path("id") String duid, @Path("timerId") String timerId, @Body TimerBean timerBean);
    @DELETE("user/devices/{id}/jobs/{timerId}")
    @RequireAuth
    Call<ApiReturn<String>> deleteJob(@Path("id") String duid, @Path("timerId") String timerId);
    /**
     * Same endpoint as getDeviceDetail, but the body is parsed into a DeviceBean rather than kept
     * as a String.
     */
    @GET("user/devices/{id}")
    @RequireAuth
    Call<ApiReturn<DeviceBean>> getDevice(@Path("id") String duid);
    /**
     * Example: s "a" with t null sends only ?s=a, because null query values are dropped.
     */
    @GET("user/devices/newadd")
    @RequireAuth
    Call<ApiReturn<DeviceBean>> getNewAddDevice(@Query("s") String s, @Query("t") String t);
    @GET("user/devices/{id}")
    @RequireAuth
    Call<ApiReturn<String>> getDeviceDetail(@Path("id") String duid);
    @POST("user/homes/{id}/rooms")
    @RequireAuth
    @FormUrlEncoded
    Call<ApiReturn<String>> createRoom(@Path("id") String homeId, @Field("name") String name);
    @GET("user/config/messenger")
    @RequireAuth
    Call<ApiReturn<MessageConfigBean>> getMessageConfig();
    /**
     * All five values go as form pairs in one urlencoded body; annotation order does not matter.
     */
    @POST("user/app/info")
    @RequireAuth
    @FormUrlEncoded
    Call<ApiReturn<Void>> uploadAppInfo(@Field("channelToken") String channelToken, @Field("osType") String osType, @Field("pushChannel") String pushChannel, @Field("locale") String locale, @Field("lang") String lang);
    @PUT("user/config/messenger")
    @RequireAuth
    Call<Void> setMessageConfig(@Body MessageConfigSendBean messageConfigSendBean);
    @POST("user/homes/{id}/rooms/order")
    @RequireAuth
    @FormUrlEncoded
    Call<ApiReturn<Void>> sortRooms(@Path("id") String homeId, @Field("roomIds") List<String> roomIds);
    /**
     * The boolean is sent as the text true or false.
     */
    @PUT("user/devices/{id}")
    @FormUrlEncoded
    @RequireAuth
    Call<Void> setSilentOtaSwitch(@Path("id") String duid, @Field("silentOtaSwitch") boolean silentOtaSwitch);
    @GET("ota/firmware/{id}/updatev2")
    @RequireAuth
    Call<ApiReturn<OtaInfoBean>> getOtaInfo(@Path("id") String duid, @Query("lang") String lang);
    /**
     * The leading slash makes this path resolve from the host root, dropping any path in the base
     * URL, unlike its neighbours.
     */
    @GET("/ota/{id}/firmware/beta/configuration")
    @RequireAuth
    Call<ApiReturn<String>> getBetaConfiguration(@Path("id") String duid);
    @GET("ota/firmware/{id}/upgrade/status")
    @RequireAuth
    Call<ApiReturn<OtaProgressBean>> getOtaProgress(@Path("id") String duid);
    /**
     * Sends no body or fields; the device id in the path is the only input.
     */
    @POST("ota/device/{id}/upgrade")
    @RequireAuth
    Call<ApiReturn<Void>> startOtaUpgrade(@Path("id") String duid);
    /**
     * The test server addresses configured for a device (getConfigTestUrlList of the plugin SDK).
     */
    @GET("user/devices/{id}/testurls")
    @RequireAuth
    Call<ApiReturn<String>> getTestUrlList(@Path("id") String duid);
}
