// Stand-in for react-android's WritableNativeArray: appends to the Java-held values of the ReadableNativeArray
// stand-in, as the native bridge (which can't load here) would. Only native maps and arrays nest, as in the bridge.
package com.facebook.react.bridge;

import com.facebook.infer.annotation.Assertions;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {
    public WritableNativeArray() {
        super(null);
    }

    @Override
    public void pushNull() {
        values.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Override
    public void pushDouble(double value) {
        values.add(value);
    }

    @Override
    public void pushInt(int value) {
        values.add((double) value);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        Assertions.assertCondition(array == null || array instanceof ReadableNativeArray, "Illegal type provided");
        values.add(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        Assertions.assertCondition(map == null || map instanceof ReadableNativeMap, "Illegal type provided");
        values.add(map);
    }
}
