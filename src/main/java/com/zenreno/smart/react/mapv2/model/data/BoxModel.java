/*
 * Immutable value holding two integer box coordinates and a start and end Z. Equality, hashing and
 * text form are all derived from these four fields, so two instances built from the same numbers
 * are interchangeable as map or set keys.
 */
package com.zenreno.smart.react.mapv2.model.data;

public final class BoxModel {
    public final int boxX;
    public final int boxY;
    public final int startZ;
    public final int endZ;

    public boolean equals(Object var1) {
        if (this != var1) {
            if (var1 instanceof BoxModel) {
                BoxModel var2 = (BoxModel) var1;
                if (this.boxX == var2.boxX && this.boxY == var2.boxY && this.startZ == var2.startZ && this.endZ == var2.endZ) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Combines the fields as ((boxX*31+boxY)*31+startZ)*31+endZ, since Integer.hashCode
        // returns the value itself; for (1, 2, 3, 4) that gives 31810, and large values simply
        // wrap on int overflow.
        int var10000 = Integer.hashCode(this.boxX) * 31 + Integer.hashCode(this.boxY);
        var10000 = var10000 * 31 + Integer.hashCode(this.startZ);
        return var10000 * 31 + Integer.hashCode(this.endZ);
    }

    public String toString() {
        return "BoxModel(x=" + this.boxX + ", y=" + this.boxY + ", startZ=" + this.startZ + ", endZ=" + this.endZ + ")";
    }

    public BoxModel(int boxX, int boxY, int startZ, int endZ) {
        super();
        this.boxX = boxX;
        this.boxY = boxY;
        this.startZ = startZ;
        this.endZ = endZ;
    }
}
