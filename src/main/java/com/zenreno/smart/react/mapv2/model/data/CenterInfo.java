/*
 * Immutable record of seven doubles, a count, min and max X and Y, and an x, y pair, that kotlinx
 * serialization reads and writes through CenterInfoSerializer, reached via the Companion field.
 * The seven-argument constructor is for direct use; the eight-argument one is what the serializer
 * calls after decoding, passing a bitmask of the elements it actually read. Equality and hashing
 * both follow Double's bit-level rules, so they stay consistent with each other.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class CenterInfo {
    @NotNull
    public static final CenterInfoCompanion Companion = new CenterInfoCompanion();
    public final double count;
    public final double maxX;
    public final double maxY;
    public final double minX;
    public final double minY;
    public final double x;
    public final double y;

    public CenterInfo(double count, double maxX, double maxY, double minX, double minY, double x, double y) {
        super();
        this.count = count;
        this.maxX = maxX;
        this.maxY = maxY;
        this.minX = minX;
        this.minY = minY;
        this.x = x;
        this.y = y;
    }

    public boolean equals(Object var1) {
        if (this != var1) {
            if (var1 instanceof CenterInfo) {
                CenterInfo var2 = (CenterInfo) var1;
                // Double.compare rather than == makes NaN equal to NaN and 0.0 differ from -0.0,
                // which matches Double.hashCode, so equal objects always hash alike.
                if (Double.compare(this.count, var2.count) == 0 && Double.compare(this.maxX, var2.maxX) == 0 && Double.compare(this.maxY, var2.maxY) == 0 && Double.compare(this.minX, var2.minX) == 0 && Double.compare(this.minY, var2.minY) == 0 && Double.compare(this.x, var2.x) == 0 && Double.compare(this.y, var2.y) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int var10000 = Double.hashCode(this.count) * 31 + Double.hashCode(this.maxX);
        var10000 = var10000 * 31 + Double.hashCode(this.maxY);
        var10000 = var10000 * 31 + Double.hashCode(this.minX);
        var10000 = var10000 * 31 + Double.hashCode(this.minY);
        var10000 = var10000 * 31 + Double.hashCode(this.x);
        return var10000 * 31 + Double.hashCode(this.y);
    }

    public String toString() {
        return "CenterInfo(count=" + this.count + ", maxX=" + this.maxX + ", maxY=" + this.maxY + ", minX=" + this.minX + ", minY=" + this.minY + ", x=" + this.x + ", y=" + this.y + ")";
    }

    // Bit n of seenFields is set when element n was decoded; elements not seen default to 0.
    public CenterInfo(double count, double maxX, double maxY, double minX, double minY, double x, double y, int seenFields) {
        // For example seenFields 0x0021 keeps the passed count and x and sets the other five
        // fields to 0.0, whatever values were passed for them.
        this.count = (seenFields & 0x0001) == 0 ? (double) 0.0F : count;
        this.maxX = (seenFields & 0x0002) == 0 ? (double) 0.0F : maxX;
        this.maxY = (seenFields & 0x0004) == 0 ? (double) 0.0F : maxY;
        this.minX = (seenFields & 0x0008) == 0 ? (double) 0.0F : minX;
        this.minY = (seenFields & 0x0010) == 0 ? (double) 0.0F : minY;
        this.x = (seenFields & 0x0020) == 0 ? (double) 0.0F : x;
        this.y = (seenFields & 0x0040) == 0 ? (double) 0.0F : y;
    }
}
