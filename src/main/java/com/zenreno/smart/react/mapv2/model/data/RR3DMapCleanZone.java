/*
 * Pairs two PointF2 points that are compared, hashed and printed in order, so swapping point1 and
 * point2 yields an unequal zone.
 */
package com.zenreno.smart.react.mapv2.model.data;

public final class RR3DMapCleanZone {
    public final PointF2 point1;
    public final PointF2 point2;

    public RR3DMapCleanZone(final PointF2 point1, final PointF2 point2) {
        this.point1 = point1;
        this.point2 = point2;
    }

    @Override
    public final boolean equals(final Object o) {
        // Both points must be non-null: equals and hashCode call methods on them and would throw
        // otherwise.
        return this == o || (o instanceof RR3DMapCleanZone && this.point1.equals(((RR3DMapCleanZone) o).point1) && this.point2.equals(((RR3DMapCleanZone) o).point2));
    }


    @Override
    public final int hashCode() {
        // Same 31-multiplier scheme as the point classes, so zones with swapped points usually
        // hash differently.
        return this.point1.hashCode() * 31 + this.point2.hashCode();
    }

    @Override
    public final String toString() {
        return "RR3DMapCleanZone(point1=" + this.point1 + ", point2=" + this.point2 + ")";
    }
}
