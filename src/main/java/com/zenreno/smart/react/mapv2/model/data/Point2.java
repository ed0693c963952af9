/*
 * Serializable integer point whose x and y each fall back to zero when absent from decoded input;
 * PointSerializer fills it through the mask constructor, and equality and hashing cover both
 * coordinates.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;


@Serializable
public final class Point2 {
    @NotNull
    public static final PathCompanion2 Companion;
    public final int x;
    public final int y;

    static {
        Companion = new PathCompanion2();
    }

    public Point2(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    // Bit 0 of seen marks x as decoded, bit 1 marks y.
    public Point2(final int seen, final int n, final int n2) {
        if ((seen & 0x1) == 0x0) {
            this.x = 0;
        }
        else {
            this.x = n;
        }
        // Each bit is tested on its own, so Point2(2, 7, 9) ignores 7 and gives Point(x=0, y=9).
        if ((seen & 0x2) == 0x0) {
            this.y = 0;
        }
        else {
            this.y = n2;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Point2)) {
            return false;
        }
        final Point2 point = (Point2) o;
        return this.x == point.x && this.y == point.y;
    }


    @Override
    public final int hashCode() {
        // Order matters: (1, 2) hashes to 1*31 + 2 = 33, while (2, 1) hashes to 2*31 + 1 = 63.
        return Integer.hashCode(this.x) * 31 + Integer.hashCode(this.y);
    }


    @Override
    public final String toString() {
        return "Point(x=" + this.x + ", y=" + this.y + ")";
    }
}
