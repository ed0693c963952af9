/*
 * Builds the same kind of ReadableType-to-case lookup, numbered Number 1, String 2, Boolean 3,
 * Array 4, Map 5 and Null 6. This differs from ReadableTypeOrderMap, so the two arrays cannot
 * stand in for each other.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.ReadableType;

public abstract class ReadableTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        // Slots for unlisted types stay 0, and each guarded store below leaves 0 if its constant
        // is missing at run time.
        int[] is = new int[ReadableType.values().length];
        try {
            is[ReadableType.Number.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReadableType.String.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReadableType.Boolean.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReadableType.Array.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReadableType.Map.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReadableType.Null.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$facebook$react$bridge$ReadableType = is;
    }
}
