/*
 * Builds a lookup table from ReadableType ordinal to a small case number (Map is 1, String is 2,
 * all others 0) so that a switch can branch on a bridge value type.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import com.facebook.react.bridge.ReadableType;

public abstract class ReadableTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        // Sized from the runtime enum, so every ordinal has a slot and types not assigned below
        // read as 0.
        int[] iArr = new int[ReadableType.values().length];
        // Constants missing at runtime are skipped
        try {
            iArr[ReadableType.Map.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ReadableType.String.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$facebook$react$bridge$ReadableType = iArr;
    }
}
