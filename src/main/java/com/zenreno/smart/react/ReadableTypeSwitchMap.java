/*
 * Builds an int table once, at class load, indexed by ReadableType ordinal, for use by switches
 * over ReadableType. Array maps to 1, Map maps to 2, and every other type stays 0.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.ReadableType;

/** Switch table mapping {@link ReadableType} ordinals to case labels. */
public abstract class ReadableTypeSwitchMap {

    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        int[] x = new int[ReadableType.values().length];
        // Each entry is guarded by NoSuchFieldError, so a ReadableType without that constant
        // leaves its slot at 0 instead of failing class loading.
        try {
            x[ReadableType.Array.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            x[ReadableType.Map.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$facebook$react$bridge$ReadableType = x;
    }
}
