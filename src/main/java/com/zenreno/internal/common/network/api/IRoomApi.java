package com.zenreno.internal.common.network.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/** The IoT API's room and home names and a device's room (the older room screens' calls). */
public interface IRoomApi {
    @PUT("user/rooms/{id}")
    @FormUrlEncoded
    @RequireAuth
    Call<Void> renameRoom(@Path("id") String roomId, @Field("name") String name);

    /** Same PUT path as IotApi.renameDevice; this form field moves the device into a room. */
    @PUT("user/devices/{id}")
    @FormUrlEncoded
    @RequireAuth
    Call<Void> moveDevice(@Path("id") String duid, @Field("roomId") String roomId);

    @PUT("user/homes/{id}")
    @FormUrlEncoded
    @RequireAuth
    Call<Void> renameHome(@Path("id") String homeId, @Field("name") String name);
}
