/*
 * Handles the result of a request for a device's map URL. With a non-null URL it fetches that
 * address through the shared OkHttp client and passes the response to ActionCallbacks type 7. On
 * an error or a missing URL it falls back to StoreUtils.loadStoredMap for the same device.
 */
package com.zenreno.smart.refactor.ui.devices;

import callbacks.ActionCallbacks;

import com.zenreno.internal.common.util.store.StoreUtils;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.OfflineFile;
import com.zenreno.smart.sdk.network.HttpClients;

import logging.Logger2;

import okhttp3.Request;

public final class MapUrlCallback implements IResultDataCallback {
    /**
     * The device id written to the logs and passed to every follow-up call.
     */
    public final String $this_bindDevices;
    public final String $key;
    public final DevicesFragmentV2 this$0;
    public final String $this_run;
    public final UIDeviceBean $deviceBean;

    public MapUrlCallback(String $this_bindDevices, String $key, DevicesFragmentV2 $outer, String $this_run, UIDeviceBean $deviceBean) {
        this.$this_bindDevices = $this_bindDevices;
        this.$key = $key;
        this.this$0 = $outer;
        this.$this_run = $this_run;
        this.$deviceBean = $deviceBean;
    }

    @Override
    public final void onError(String errorCode, String errorInfo) {
        Logger2.error("DevicesFragment", "did: " + this.$this_bindDevices + " map url onError " + errorCode + " -- " + errorInfo);
        StoreUtils.loadStoredMap(this.this$0, this.$this_bindDevices, this.$this_run);
    }

    @Override
    public final void onSuccess(Object r) {
        OfflineFile file = (OfflineFile) r;
        // A null result and a null URL are treated alike, and both take the stored-map path.
        String u = file == null ? null : file.getU();
        if (u != null) {
            Logger2.info("DevicesFragment", "did: " + this.$this_bindDevices + " map url: " + u + " , with key " + this.$key);
            Request request = new Request.Builder().url(u).build();
            // enqueue returns at once. The download result arrives later on an OkHttp thread in
            // ActionCallbacks, which also receives the key and the device bean.
            HttpClients.getClient().newCall(request)
                    .enqueue(new ActionCallbacks(this.this$0, this.$this_bindDevices, this.$this_run, this.$key, this.$deviceBean, 7));
            return;
        }
        Logger2.info("DevicesFragment", "map url is empty");
        StoreUtils.loadStoredMap(this.this$0, this.$this_bindDevices, this.$this_run);
    }
}
