/*
 * Immutable wall piece given by width, height, centre coordinates and a ZoneLineSegmentType,
 * compared over all five fields with floats through Float.compare and the type by reference.
 */
package com.zenreno.smart.react.mapv2.model.data;

import androidx.camera.core.impl.OooO0o_2;

public final class RR3DMapWallModel {
    public final float height;
    public final float width;

    public final float centerX;
    public final float centerY;

    /**
     * Must be non-null: hashCode calls type.hashCode() and would throw on null.
     */
    public final ZoneLineSegmentType type;

    /**
     * Argument order is width, height, centerX, centerY, type, unlike the field order that lists
     * height first.
     */
    public RR3DMapWallModel(final float width, final float height, final float centerX, final float centerY, final ZoneLineSegmentType type) {
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;
        this.type = type;
    }
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RR3DMapWallModel)) {
            return false;
        }
        final RR3DMapWallModel rr3DMapWallModel = (RR3DMapWallModel) o;
        // type is compared with ==, so two walls must hold the very same type object to be equal.
        return Float.compare(this.width, rr3DMapWallModel.width) == 0 && Float.compare(this.height, rr3DMapWallModel.height) == 0 && Float.compare(this.centerX, rr3DMapWallModel.centerX) == 0 && Float.compare(this.centerY, rr3DMapWallModel.centerY) == 0 && this.type == rr3DMapWallModel.type;
    }

    @Override
    public final int hashCode() {
        int i = Float.hashCode(this.width) * 31;
        int i1 = OooO0o_2.hashFloat(this.height, i, 31);
        int i2 = OooO0o_2.hashFloat(this.centerX, i1, 31);
        int i3 = OooO0o_2.hashFloat(this.centerY, i2, 31);
        // type.hashCode() is added last without a further multiply by 31, after the four floats in
        // constructor order.
        return this.type.hashCode() + i3;
    }

    @Override
    public final String toString() {
        return "RR3DMapWallModel(width=" + this.width + ", height=" + this.height + ", centerX=" + this.centerX + ", centerY=" + this.centerY + ", type=" + this.type + ")";
    }
}
