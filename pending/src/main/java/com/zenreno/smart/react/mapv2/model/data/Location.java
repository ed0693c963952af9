/*
 * A serializable value type for a pose made of an angle and x, y coordinates, compared and hashed
 * by all three floats. The value -1 marks a missing field, as in UNSET and the bitmask
 * constructor.
 */
package com.zenreno.smart.react.mapv2.model.data;

import common.ConfigLookupUtil;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class Location {

    @NotNull
    public static final LocationCompanion Companion = new LocationCompanion();
    public static final Location UNSET = new Location(-1.0f, -1.0f, -1.0f);
    public final float angle;
    public final float x;
    public final float y;
    
    public Location(float angle, float x, float y) {
        this.angle = angle;
        this.x = x;
        this.y = y;
    }

    /**
     * Bit 1 of seen marks angle present, bit 2 marks x and bit 4 marks y; each unset bit gives -1.
     * For seen 5, angle and y come from the arguments and x becomes -1.
     */
    public Location(int seen, float angle, float x, float y) {
        if ((seen & 1) == 0) {
            this.angle = -1.0f;
        } else {
            this.angle = angle;
        }

        if ((seen & 2) == 0) {
            this.x = -1.0f;
        } else {
            this.x = x;
        }

        if ((seen & 4) == 0) {
            this.y = -1.0f;
        } else {
            this.y = y;
        }
    }

    @Override
    public final int hashCode() {
        // Angle's hash times 31, x and 31 are passed to OooOoO_2.OooO0OO, and y's hash is added to
        // its result.
        return Float.hashCode(this.y) + androidx.camera.core.impl.OooOoO_2.OooO0OO(this.x, Float.hashCode(this.angle) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Location(angle=");
        sb.append(this.angle);
        sb.append(", x=");
        sb.append(this.x);
        sb.append(", y=");
        return ConfigLookupUtil.appendAndBuild(sb, this.y, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Location)) {
            return false;
        }
        Location location = (Location) obj;

        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.angle, location.angle) != 0) {
            return false;
        }
        if (Float.compare(this.x, location.x) != 0) {
            return false;
        }
        return Float.compare(this.y, location.y) == 0;
    }

}
