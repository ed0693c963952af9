/*
 * Fills, once when the class initializes, an ordinal-indexed table that gives case numbers 1 to 4
 * to OuterWall, InnerWall, Free and InnerWallUseless.
 */
package com.zenreno.smart.react.mapv2.view;

import com.zenreno.smart.react.mapv2.model.data.ZoneLineSegmentType;

/**
 * Ordinal lookup table for switches over ZoneLineSegmentType.
 */
public abstract class ZoneLineSegmentSwitchMap {

    public static final int[] $SwitchMap$com$zenreno$smart$react$mapv2$model$data$ZoneLineSegmentType;

    static {
        // Sized from values(), so every ordinal is in range; any constant not listed keeps 0 and
        // matches none of the numbered cases.
        int[] table = new int[ZoneLineSegmentType.values().length];
        try {
            // Each assignment is guarded separately, so a constant missing at run time leaves only
            // its own slot at 0.
            table[ZoneLineSegmentType.OuterWall.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[ZoneLineSegmentType.InnerWall.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[ZoneLineSegmentType.Free.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[ZoneLineSegmentType.InnerWallUseless.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zenreno$smart$react$mapv2$model$data$ZoneLineSegmentType = table;
    }
}
