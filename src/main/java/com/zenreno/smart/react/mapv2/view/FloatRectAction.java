/*
 * Plain immutable holder for five floats, four edges and a depth, that implements OtherAction and
 * declares no methods of its own.
 */
package com.zenreno.smart.react.mapv2.view;

public final class FloatRectAction implements OtherAction {

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float depth;

    public FloatRectAction(float left, float top, float right, float bottom, float depth) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.depth = depth;
    }
}
