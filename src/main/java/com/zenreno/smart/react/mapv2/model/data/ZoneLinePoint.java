/*
 * Holds one immutable point of a zone line, its x and y coordinates plus an int type, with value
 * equality and a readable toString. The hash starts from x times 31 and then folds in y and type,
 * and equals compares those same three fields.
 */
package com.zenreno.smart.react.mapv2.model.data;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

public final class ZoneLinePoint {
    public final float x;
    public final float y;
    public final int type;

    /**
     * Arguments come type first, then x and y, which differs from the order of the fields above.
     */
    public ZoneLinePoint(int type, float x, float y) {
        super();
        this.x = x;
        this.y = y;
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ZoneLinePoint(x=").append(this.x).append(", y=").append(this.y)
                .append(", type=");
        return OooOO0O_2.OooO0oo(this.type, ")", builder);
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(this.x) * 31;
        result = OooO0o_2.hashFloat(this.y, result, 31);
        return Integer.hashCode(this.type) + result;
    }

    @Override
    public boolean equals(Object arg) {
        if (this == arg)
            return true;
        if ((!(arg instanceof ZoneLinePoint)))
            return false;
        ZoneLinePoint other = (ZoneLinePoint) arg;
        // Float.compare makes NaN equal to NaN but 0.0f unequal to -0.0f, so points at 0.0f and
        // -0.0f are not equal.
        if ((!(Float.compare(this.x, other.x) == 0)))
            return false;
        if ((!(Float.compare(this.y, other.y) == 0)))
            return false;
        if ((!(this.type == other.type)))
            return false;
        return true;
    }
}
