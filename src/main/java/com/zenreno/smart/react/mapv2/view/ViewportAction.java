/*
 * Holds a viewport rectangle and an alpha value without allowing change; the constructor takes
 * left, top, right, bottom, then alpha, which is not the order the fields are declared in.
 */
package com.zenreno.smart.react.mapv2.view;

public final class ViewportAction implements OtherAction {
    public final float alpha;
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public ViewportAction(float f, float f2, float f3, float f4, float f5) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
        this.alpha = f5;
    }
}
