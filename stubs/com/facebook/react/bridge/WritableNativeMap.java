// Stand-in for react-android's WritableNativeMap: writes into the Java-held values of the ReadableNativeMap
// stand-in, as the native bridge (which can't load here) would. Only native maps and arrays nest, as in the bridge.
package com.facebook.react.bridge;

import com.facebook.infer.annotation.Assertions;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
    /**
     * Passes no HybridData. The real class makes its native map here through initHybrid, but this
     * one writes into the inherited Java map.
     */
    public WritableNativeMap() {
        super(null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, (double) value);
    }

    @Override
    public void putNull(String key) {
        values.put(key, null);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        Assertions.assertCondition(value == null || value instanceof ReadableNativeMap, "Illegal type provided");
        values.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        Assertions.assertCondition(value == null || value instanceof ReadableNativeArray, "Illegal type provided");
        values.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        Assertions.assertCondition(source instanceof ReadableNativeMap, "Illegal type provided");
        values.putAll(((ReadableNativeMap) source).values);
    }

    @Override
    public WritableMap copy() {
        WritableNativeMap copy = new WritableNativeMap();
        copy.merge(this);
        return copy;
    }
}
