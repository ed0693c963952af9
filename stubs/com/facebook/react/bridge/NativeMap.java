// Stand-in for react-android's NativeMap: the real one keeps its values in the native bridge (libreactnativejni),
// which can't load here; ReadableNativeMap keeps them in Java instead. toString gives the map as JSON, as the native one does.
package com.facebook.react.bridge;

import com.facebook.jni.HybridData;

public abstract class NativeMap {
    public NativeMap(HybridData hybridData) {
    }

    @Override
    public String toString() {
        return new org.json.JSONObject(((ReadableNativeMap) this).toHashMap()).toString();
    }
}
