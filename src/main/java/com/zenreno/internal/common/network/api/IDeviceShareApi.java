package com.zenreno.internal.common.network.api;

import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.ReceivedDeviceBean;
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo;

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

    /** The devices offered to the user, with the answer given to each. */
    @GET("user/deviceshare/query/receiveddevices")
    @RequireAuth
    Call<ApiReturn<List<ReceivedDeviceBean>>> getReceivedDevices();

    /** Offers a device of the home to another account's IoT user. */
    @POST("user/deviceshare/share")
    @FormUrlEncoded
    @RequireAuth
    Call<Void> shareDevice(@Field("duid") String duid, @Field("to") String toUuid);

    /** The accounts a device is shared with. */
    @GET("user/deviceshare/query/{duid}/users")
    @RequireAuth
    Call<ApiReturn<List<ApiUserQueryInfoVo>>> querySharedUsers(@Path("duid") String duid);
}
