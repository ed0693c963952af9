package com.zenreno.sdk.api;

import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.ReceivedDeviceBean;
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo;

import java.util.List;

/**
 * removeReceivedDevice takes several duids in one call. The share calls go through the IoT API's device share paths.
 * An owner ends shares with removeReceivedDevice too, naming the accounts' IoT users beside the duids.
 */
public interface IHomeShare {
    void getSharedDeviceRooms(String homeId, IResultDataCallback<String> callback);

    void removeReceivedDevice(List<String> duids, IResultDataCallback<Void> callback);

    void onDestroy();

    /** The devices offered to the user, with the answer given to each (the older share list). */
    void getReceivedDevices(IResultDataCallback<ApiReturn<List<ReceivedDeviceBean>>> callback);

    void shareDevice(String duid, String toUuid, IResultDataCallback<Void> callback);

    void getSharedUsers(String duid, IResultDataCallback<ApiReturn<List<ApiUserQueryInfoVo>>> callback);
}
