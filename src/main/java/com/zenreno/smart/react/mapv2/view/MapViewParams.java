/*
 * Immutable value carrying four edge coordinates and a scale as an OtherAction; the constructor
 * assigns its five floats in order to left, top, right, bottom and scale.
 */
package com.zenreno.smart.react.mapv2.view;

public final class MapViewParams implements OtherAction {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float scale;

    public MapViewParams(float f, float f2, float f3, float f4, float f5) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
        this.scale = f5;
    }
}
