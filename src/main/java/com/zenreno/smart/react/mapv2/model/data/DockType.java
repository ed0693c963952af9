/*
 * Holds one immutable double, data, that defaults to 0.0 when it is left out, with value equality
 * and a serializer reached through Companion.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class DockType {
    public static final @NotNull DockTypeCompanion Companion = new DockTypeCompanion();
    public final double data;

    public DockType(double data) {
        this.data = data;
    }

    public DockType() {
        this(0.0D);
    }

    @Override
    public int hashCode() {
        return Double.hashCode(data);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DockType) {
                DockType dockType = (DockType)other;
                // Double.compare treats NaN as equal to NaN but 0.0 as unequal to -0.0, which
                // agrees with Double.hashCode above.
                if (Double.compare(data, dockType.data) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "DockType(data=" + data + ")";
    }

    // used by the generated serializer; bit 0 of seen1 tells whether data was read
    public DockType(double data, int seen1) {
        if (((1 & seen1) == 0)) {
            // With seen1 = 0 the passed value is ignored, so DockType(5.0, 0) holds 0.0.
            this.data = 0.0D;
        } else {
            this.data = data;
        }
    }
}
