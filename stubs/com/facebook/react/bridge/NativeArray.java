// Stand-in for react-android's NativeArray: the real one keeps its values in the native bridge (libreactnativejni),
// which can't load here; ReadableNativeArray keeps them in Java instead. toString gives the array as JSON.
package com.facebook.react.bridge;

import com.facebook.jni.HybridData;

public abstract class NativeArray implements NativeArrayInterface {
    protected NativeArray(HybridData hybridData) {
    }

    @Override
    public String toString() {
        return new org.json.JSONArray(((ReadableNativeArray) this).toArrayList()).toString();
    }
}
