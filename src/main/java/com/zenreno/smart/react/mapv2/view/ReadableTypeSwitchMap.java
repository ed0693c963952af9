/*
 * Fills, once when the class initializes, an ordinal-indexed table that gives ReadableType Number,
 * String and Array the case numbers 1, 2 and 3.
 */
package com.zenreno.smart.react.mapv2.view;

import com.facebook.react.bridge.ReadableType;

/**
 * Ordinal lookup table for switches over ReadableType.
 */
public abstract class ReadableTypeSwitchMap {

    public static final int[] $SwitchMap$com$facebook$react$bridge$ReadableType;

    static {
        // Every other ReadableType keeps 0, and a constant missing at run time is skipped through
        // NoSuchFieldError without stopping the rest.
        int[] table = new int[ReadableType.values().length];
        try {
            table[ReadableType.Number.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[ReadableType.String.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[ReadableType.Array.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$facebook$react$bridge$ReadableType = table;
    }
}
