// Stand-in for react-android's ReadableNativeArray: the values live in a Java list instead of the native bridge,
// which can't load here. Numbers are kept as doubles, as the bridge hands them over.
package com.facebook.react.bridge;

import com.facebook.jni.HybridData;

import java.util.ArrayList;

/**
 * Only the getters here are read back; values go into this list through the Writable subclasses.
 */
public class ReadableNativeArray extends NativeArray implements ReadableArray {
    final ArrayList<Object> values = new ArrayList<>();

    /**
     * The HybridData handle is ignored and the values stay in the Java list.
     */
    protected ReadableNativeArray(HybridData hybridData) {
        super(hybridData);
    }

    /**
     * Always 0 here, since no values cross JNI; the real class counts its native-to-Java
     * transfers.
     */
    public static int getJNIPassCounter() {
        return 0;
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public boolean isNull(int index) {
        return values.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) values.get(index);
    }

    @Override
    public double getDouble(int index) {
        return (Double) values.get(index);
    }

    @Override
    public int getInt(int index) {
        return ((Double) values.get(index)).intValue();
    }

    @Override
    public String getString(int index) {
        return (String) values.get(index);
    }

    @Override
    public ReadableNativeArray getArray(int index) {
        return (ReadableNativeArray) values.get(index);
    }

    @Override
    public ReadableNativeMap getMap(int index) {
        return (ReadableNativeMap) values.get(index);
    }

    @Override
    public ReadableType getType(int index) {
        return ReadableNativeMap.typeOf(values.get(index));
    }

    @Override
    public Dynamic getDynamic(int index) {
        return DynamicFromArray.create(this, index);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReadableNativeArray && values.equals(((ReadableNativeArray) other).values);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) {
            if (value instanceof ReadableNativeMap) value = ((ReadableNativeMap) value).toHashMap();
            else if (value instanceof ReadableNativeArray) value = ((ReadableNativeArray) value).toArrayList();
            list.add(value);
        }
        return list;
    }
}
