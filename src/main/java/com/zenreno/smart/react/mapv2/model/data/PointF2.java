/*
 * Serializable float point whose x and y each fall back to 0.0f when absent from decoded input;
 * PointFSerializer fills it through the mask constructor from the set of fields it saw.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class PointF2 {
    @NotNull
    public static final PointFCompanion Companion;

    public final float x;
    public final float y;

    static {
        Companion = new PointFCompanion();
    }

    public PointF2(final float n, final float n2) {

        this.x = n;
        this.y = n2;
    }

    // Bit 0 of seen marks x as decoded, bit 1 marks y.
    public PointF2(final int seen, final float n, final float n2) {
        if ((seen & 0x1) == 0x0) {
            this.x = 0.0f;
        }
        else {
            this.x = n;
        }
        // Bit 1 is checked apart from bit 0: PointF2(1, 1.5f, 2.5f) keeps x = 1.5 and drops y to
        // 0.0.
        if ((seen & 0x2) == 0x0) {
            this.y = 0.0f;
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
        if (!(o instanceof PointF2)) {
            return false;
        }
        final PointF2 pointF = (PointF2) o;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, so points differing only
        // in the sign of zero are not equal.
        return Float.compare(this.x, pointF.x) == 0 && Float.compare(this.y, pointF.y) == 0;
    }


    @Override
    public final int hashCode() {
        // Float.hashCode also works on the float bit pattern, so points that are equal above
        // always hash alike.
        return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
    }


    @Override
    public final String toString() {
        return "PointF(x=" + this.x + ", y=" + this.y + ")";
    }
}
