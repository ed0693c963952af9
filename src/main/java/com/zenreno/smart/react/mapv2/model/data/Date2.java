/*
 * Serializable wrapper around one double, printed as Date(data=...) and compared and hashed by
 * that value alone.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class Date2 {
    @NotNull
    public static final ToolCompanion Companion;

    public final double data;

    static {
        Companion = new ToolCompanion();
    }

    public Date2() {
        this.data = 0.0;
    }
    /**
     * Decoding constructor: bit 0 of n tells whether data was read; when clear, 0.0 is kept, so
     * Date2(5.0, 0) holds 0.0 and Date2(5.0, 1) holds 5.0.
     */
    public Date2(final double data, final int n) {
        if ((n & 0x1) == 0x0) {
            this.data = 0.0;
        }
        else {
            this.data = data;
        }
    }
    @Override
    public final boolean equals(final Object o) {
        // Double.compare makes NaN equal to itself and 0.0 unequal to -0.0, in step with
        // Double.hashCode.
        return this == o || (o instanceof Date2 && Double.compare(this.data, ((Date2) o).data) == 0);
    }


    @Override
    public final int hashCode() {
        return Double.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return "Date(data=" + this.data + ")";
    }
}
