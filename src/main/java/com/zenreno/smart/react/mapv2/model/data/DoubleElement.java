/*
 * Element2 subtype carrying one required double: the one-argument constructor is for direct use
 * and the mask constructor for decoding.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class DoubleElement extends Element2
{
    @NotNull
    public static final DoubleElementCompanion Companion;
    public final double value;

    static {
        Companion = new DoubleElementCompanion();
    }

    public DoubleElement(final double value) {
        this.value = value;
    }
    public DoubleElement(final double value, final int n) {
        // The value field is required when decoding.
        if (1 != (n & 0x1)) {
            SerializerSupport.SerializationHelper.throwMissingField(n, 1, DoubleElementSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching the hash
        // below.
        return this == o || (o instanceof DoubleElement && Double.compare(this.value, ((DoubleElement) o).value) == 0);
    }


    @Override
    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "DoubleElement(value=" + this.value + ")";
    }
}
