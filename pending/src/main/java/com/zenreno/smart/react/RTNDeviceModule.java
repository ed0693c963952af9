/*
 * Receives getMapData calls from React Native and passes each one to the current activity's map
 * data bridge, tagged with a new id taken from the shared RequestIds.NEXT_ID counter. When the
 * current activity is not an RNActivity, the callback is invoked at once with false and an error
 * map.
 */
package com.zenreno.smart.react;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.zenreno.smart.fbreact.NativeDeviceSpec;

public class RTNDeviceModule extends NativeDeviceSpec {
    public static final String TAG = "RTNDeviceModule";

    public RTNDeviceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void getMapData(String id, ReadableMap requestMap, Callback promise) {
        com.fasterxml.jackson.annotation.OooO0OO_2.o0000OO0(TAG, String.format("ReactNative getMapData enter %s", id));
        Activity activity = getCurrentActivity();
        if (activity instanceof RNActivity) {
            ((RNActivity) activity).getMapDataBridge().getMapData(RequestIds.NEXT_ID.getAndIncrement(), id, requestMap, promise, null);
        } else {
            // The callback gets false plus a map whose "error" entry is the literal text "null",
            // so the caller can tell that no request was sent.
            WritableMap error = Arguments.createMap();
            error.putString("error", "null");
            promise.invoke(false, error);
        }
    }
}
