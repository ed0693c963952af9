package com.zenreno.internal.common.network.api;

import com.zenreno.sdk.bean.ApiReturn;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IDeviceShareApi {
    /**
     * Retrofit sends one ids form field per list element; an empty list sends none.
     */
    @POST("user/deviceshare/remove")
    @FormUrlEncoded
    @RequireAuth
    Call<Void> removeShares(@Field("ids") List<String> ids);

    @GET("user/deviceshare/query/{duid}/rooms")
    @RequireAuth
    Call<ApiReturn<String>> queryRooms(@Path("duid") String duid);
}
