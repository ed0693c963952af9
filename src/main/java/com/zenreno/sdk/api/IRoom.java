/*
 * Declares room operations: saving a device list, renaming the room and releasing resources, each
 * result delivered through a callback.
 */
package com.zenreno.sdk.api;

import com.zenreno.sdk.bean.ApiReturn;

import java.util.List;

public interface IRoom {
    void saveDevices(List<String> devices, IResultDataCallback<ApiReturn<Void>> resultDataCallback);

    void updateRoomName(String roomName,IResultDataCallback<ApiReturn<Void>> resultDataCallback);

    void onDestroy();

}
