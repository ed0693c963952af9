/*
 * Immutable value for a virtual wall segment running from (startX, startY) to (endX, endY),
 * compared, hashed and printed over all four floats.
 */
package com.zenreno.smart.react.mapv2.model.data;

import androidx.camera.core.impl.OooO0o_2;

public final class RR3DMapVirtualWallsModel {
    public final float endX;
    public final float endY;

    public final float startX;
    public final float startY;

    /**
     * Parameters go start point then end point, while the fields declare end first; equals,
     * hashCode and toString all follow start then end.
     */
    public RR3DMapVirtualWallsModel(final float startX, final float startY, final float endX, final float endY) {

        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RR3DMapVirtualWallsModel)) {
            return false;
        }
        final RR3DMapVirtualWallsModel rr3DMapVirtualWallsModel = (RR3DMapVirtualWallsModel) o;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f; a reversed segment, with
        // start and end swapped, is also unequal.
        return Float.compare(this.startX, rr3DMapVirtualWallsModel.startX) == 0 && Float.compare(this.startY, rr3DMapVirtualWallsModel.startY) == 0 && Float.compare(this.endX, rr3DMapVirtualWallsModel.endX) == 0 && Float.compare(this.endY, rr3DMapVirtualWallsModel.endY) == 0;
    }

    @Override
    public final int hashCode() {
        int i = Float.hashCode(this.startX) * 31;
        int i1 = OooO0o_2.hashFloat(this.startY, i, 31);
        int i2 = OooO0o_2.hashFloat(this.endX, i1, 31);
        // endY is added after the last helper call, so it enters the hash without a further
        // multiply by 31.
        return Float.hashCode(this.endY) + i2;
    }

    @Override
    public final String toString() {
        return "RR3DMapVirtualWallsModel(startX=" + this.startX + ", startY=" + this.startY + ", endX=" + this.endX + ", endY=" + this.endY + ")";
    }
}
