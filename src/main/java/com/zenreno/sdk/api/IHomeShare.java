package com.zenreno.sdk.api;

import java.util.List;

/**
 * removeReceivedDevice takes several duids in one call.
 */
public interface IHomeShare {
    void getSharedDeviceRooms(String homeId, IResultDataCallback<String> callback);

    void removeReceivedDevice(List<String> duids, IResultDataCallback<Void> callback);

    void onDestroy();
}
