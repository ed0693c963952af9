/*
 * Maps each ReadableType ordinal to a case number, Array to 1 and Map to 2, leaving other types at
 * 0. Each assignment catches NoSuchFieldError on its own, so one missing constant does not skip
 * the other.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import com.facebook.react.bridge.ReadableType;

public abstract class ReadableTypeSwitchMap {
    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        int[] ordinals = new int[ReadableType.values().length];
        try {
            ordinals[ReadableType.Array.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ReadableType.Map.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$facebook$react$bridge$ReadableType = ordinals;
    }
}
