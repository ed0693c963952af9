/*
 * Builds, once when the class initializes, two int tables indexed by enum ordinal that turn
 * MapMode and RR3DMapView.WallType constants into small case numbers.
 */
package com.zenreno.smart.react.mapv2.view;

import com.zenreno.smart.react.mapv2.model.data.MapMode;

/**
 * Ordinal lookup tables for switches over MapMode and RR3DMapView.WallType.
 */
public abstract class MapModeSwitchMap {

    public static final int[] $SwitchMap$com$zenreno$smart$react$mapv2$model$data$MapMode;
    public static final int[] $SwitchMap$com$zenreno$smart$react$mapv2$view$RR3DMapView$WallType;

    static {
        // Sized from values(), so every ordinal is in range; constants not listed here keep 0,
        // which matches no numbered case.
        int[] modeTable = new int[MapMode.values().length];
        try {
            // If a constant is missing at run time, NoSuchFieldError leaves its slot at 0 while
            // the other entries are still filled.
            modeTable[MapMode.blockCleanRO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeTable[MapMode.blockCleanEdit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zenreno$smart$react$mapv2$model$data$MapMode = modeTable;
        // WallType gets cases 1 to 4 in the order FixHeight, PointCloud, Auto,
        // MixedFixHeightFirst.
        int[] wallTable = new int[RR3DMapView.WallType.values().length];
        try {
            wallTable[RR3DMapView.WallType.FixHeight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            wallTable[RR3DMapView.WallType.PointCloud.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            wallTable[RR3DMapView.WallType.Auto.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            wallTable[RR3DMapView.WallType.MixedFixHeightFirst.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$zenreno$smart$react$mapv2$view$RR3DMapView$WallType = wallTable;
    }
}
