/*
 * Builds a lookup from each ReadableType ordinal to a case number (Null 1, Boolean 2, Number 3,
 * String 4, Map 5, Array 6), so a switch over ReadableType can index this array.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.ReadableType;

public abstract class ReadableTypeOrderMap {
    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        // Sized by values().length. A type not listed keeps 0, which matches no case.
        int[] is = new int[ReadableType.values().length];
        // Each entry is guarded, so a constant missing at run time leaves its slot at 0 instead of
        // failing class initialization.
        try {
            is[ReadableType.Null.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReadableType.Boolean.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReadableType.Number.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReadableType.String.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReadableType.Map.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReadableType.Array.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$facebook$react$bridge$ReadableType = is;
    }
}
