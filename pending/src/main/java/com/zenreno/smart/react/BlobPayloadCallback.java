package com.zenreno.smart.react;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zenreno.sdk.api.IResultDataCallback;

/**
 * Emits each delivered blob to JS as an {@code RRDeviceBlobPayloadUpdateEvent} with the payload
 * under the {@code blob} key.
 */
public final class BlobPayloadCallback implements IResultDataCallback {

    public final RRDeviceModule deviceModule;

    public BlobPayloadCallback(RRDeviceModule deviceModule) {
        this.deviceModule = deviceModule;
    }

    @Override
    public void onSuccess(Object blob) {
        WritableMap payload = Arguments.createMap();
        // The payload must be a String; any other type throws ClassCastException before anything
        // is emitted.
        payload.putString("blob", (String) blob);
        deviceModule.getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("RRDeviceBlobPayloadUpdateEvent", payload);
    }

    /**
     * Nothing reaches JS on failure.
     */
    @Override
    public void onError(String errorCode, String errorMsg) {
        // Errors are ignored.
    }
}
