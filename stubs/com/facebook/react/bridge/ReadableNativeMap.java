// Stand-in for react-android's ReadableNativeMap: the values live in a Java map instead of the native bridge,
// which can't load here. Numbers are kept as doubles, as the bridge hands them over.
package com.facebook.react.bridge;

import com.facebook.jni.HybridData;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReadableNativeMap extends NativeMap implements ReadableMap {
    final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    /**
     * The HybridData handle is ignored; the values stay in the Java map instead of native memory.
     */
    protected ReadableNativeMap(HybridData hybridData) {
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
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        if (!values.containsKey(name)) throw new NoSuchKeyException(name);
        return values.get(name) == null;
    }

    private <T> T getValue(String name, Class<T> type) {
        if (!values.containsKey(name)) throw new NoSuchKeyException(name);
        return getNullableValue(name, type);
    }

    private <T> T getNullableValue(String name, Class<T> type) {
        Object value = values.get(name);
        if (value != null && !type.isInstance(value)) {
            throw new UnexpectedNativeTypeException("Value for " + name + " cannot be cast from "
                    + value.getClass().getSimpleName() + " to " + type.getSimpleName());
        }
        return type.cast(value);
    }

    @Override
    public boolean getBoolean(String name) {
        return getValue(name, Boolean.class);
    }

    @Override
    public double getDouble(String name) {
        return getValue(name, Double.class);
    }

    @Override
    public int getInt(String name) {
        return getValue(name, Double.class).intValue();
    }

    @Override
    public String getString(String name) {
        return getNullableValue(name, String.class);
    }

    @Override
    public ReadableArray getArray(String name) {
        return getNullableValue(name, ReadableNativeArray.class);
    }

    @Override
    public ReadableNativeMap getMap(String name) {
        return getNullableValue(name, ReadableNativeMap.class);
    }

    @Override
    public ReadableType getType(String name) {
        if (!values.containsKey(name)) throw new NoSuchKeyException(name);
        return typeOf(values.get(name));
    }

    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Double) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableNativeMap) return ReadableType.Map;
        return ReadableType.Array;
    }

    @Override
    public Dynamic getDynamic(String name) {
        return DynamicFromMap.create(this, name);
    }

    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        final Iterator<Map.Entry<String, Object>> entries = new LinkedHashMap<>(values).entrySet().iterator();
        return new Iterator<Map.Entry<String, Object>>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Map.Entry<String, Object> next() {
                Map.Entry<String, Object> entry = entries.next();
                return new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), entry.getValue());
            }
        };
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = new LinkedHashMap<>(values).keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReadableNativeMap && values.equals(((ReadableNativeMap) other).values);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof ReadableNativeMap) value = ((ReadableNativeMap) value).toHashMap();
            else if (value instanceof ReadableNativeArray) value = ((ReadableNativeArray) value).toArrayList();
            map.put(entry.getKey(), value);
        }
        return map;
    }
}
