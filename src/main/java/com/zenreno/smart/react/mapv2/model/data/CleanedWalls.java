/*
 * Immutable record of seven doubles and one boolean, serialized by DataSerializer, which the
 * Companion field, a DataCompanion, returns. Three constructors exist: one taking every value, one
 * used by the deserializer that zeroes each value whose bit is clear in seenFields, and a
 * no-argument one giving all 0.0 and false, the same object an empty input decodes to. Its text
 * form is labelled Data rather than CleanedWalls.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class CleanedWalls {
    @NotNull
    public static final DataCompanion Companion = new DataCompanion();
    public final double blockNum;
    public final double height;
    public final double left;
    public final double length;
    public final double offset;
    public final double top;
    public final boolean verify;
    public final double width;

    public CleanedWalls(double blockNum, double height, double left, double length, double offset, double top, boolean verify, double width) {
        super();
        this.blockNum = blockNum;
        this.height = height;
        this.left = left;
        this.length = length;
        this.offset = offset;
        this.top = top;
        this.verify = verify;
        this.width = width;
    }

    // Bit n of seenFields is set when element n was decoded; elements not seen default to 0 / false.
    public CleanedWalls(int seenFields, double blockNum, double height, double left, double length, double offset, double top, boolean verify, double width) {
        // Here seenFields comes first, unlike in CenterInfo; for example 0x0041 keeps blockNum and
        // verify and zeroes the other six.
        this.blockNum = (seenFields & 0x0001) == 0 ? (double) 0.0F : blockNum;
        this.height = (seenFields & 0x0002) == 0 ? (double) 0.0F : height;
        this.left = (seenFields & 0x0004) == 0 ? (double) 0.0F : left;
        this.length = (seenFields & 0x0008) == 0 ? (double) 0.0F : length;
        this.offset = (seenFields & 0x0010) == 0 ? (double) 0.0F : offset;
        this.top = (seenFields & 0x0020) == 0 ? (double) 0.0F : top;
        // verify uses bit 0x0040 as element 6, so width, the last element, takes 0x0080.
        this.verify = (seenFields & 0x0040) == 0 ? false : verify;
        this.width = (seenFields & 0x0080) == 0 ? (double) 0.0F : width;
    }

    public boolean equals(Object var1) {
        if (this != var1) {
            if (var1 instanceof CleanedWalls) {
                CleanedWalls var2 = (CleanedWalls) var1;
                // Doubles compare through Double.compare, so NaN equals NaN and 0.0 differs from
                // -0.0, consistent with the Double.hashCode values used for hashing.
                if (Double.compare(this.blockNum, var2.blockNum) == 0 && Double.compare(this.height, var2.height) == 0 && Double.compare(this.left, var2.left) == 0 && Double.compare(this.length, var2.length) == 0 && Double.compare(this.offset, var2.offset) == 0 && Double.compare(this.top, var2.top) == 0 && this.verify == var2.verify && Double.compare(this.width, var2.width) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int var1 = Double.hashCode(this.blockNum);
        int var2 = Double.hashCode(this.height);
        int var3 = Double.hashCode(this.left);
        int var4 = Double.hashCode(this.length);
        int var5 = Double.hashCode(this.offset);
        int var6 = Double.hashCode(this.top);
        // Folds the fields in declaration order with a multiplier of 31; Boolean.hashCode adds
        // 1231 for true or 1237 for false before width is folded in last.
        int var10000 = var1 * 31;
        var10000 = (var10000 + var2) * 31;
        var10000 = (var10000 + var3) * 31;
        var10000 = (var10000 + var4) * 31;
        var10000 = (var10000 + var5) * 31;
        var10000 = (var10000 + var6) * 31 + Boolean.hashCode(this.verify);
        return var10000 * 31 + Double.hashCode(this.width);
    }

    public String toString() {
        return "Data(blockNum=" + this.blockNum + ", height=" + this.height + ", left=" + this.left + ", length=" + this.length + ", offset=" + this.offset + ", top=" + this.top + ", verify=" + this.verify + ", width=" + this.width + ")";
    }

    public CleanedWalls() {
        // These zeros and false match what DataSerializer treats as defaults, so this instance
        // encodes to an empty structure unless the format encodes defaults.
        this((double) 0.0F, (double) 0.0F, (double) 0.0F, (double) 0.0F, (double) 0.0F, (double) 0.0F, false, (double) 0.0F);
    }
}
