package com.fasterxml.jackson.annotation;

import com.facebook.react.common.MapBuilder;

import java.util.Map;

/** React Native's MapBuilder calls under their shrunk names. */
public final class OooO0OO_2 {
    private OooO0OO_2() {
    }

    /** MapBuilder.builder(). */
    public static MapBuilder.Builder<String, Object> OooO0o0() {
        return MapBuilder.builder();
    }

    /** MapBuilder.of(key, value): a one-entry map. */
    public static Map<String, Object> OooOo0o(String key, Object value) {
        return MapBuilder.of(key, value);
    }
}
