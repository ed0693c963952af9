/*
 * Holds one furniture item on the 3D map: type and subtype codes, a centre point, width, height
 * and angle, plus a name resolved once in the constructor. The constructor walks the lazily built
 * profile table in LazyDataHolder for the first entry whose first two values match type and
 * subtype, and keeps that entry's third value as name, or null when none matches. Equality,
 * hashing and the text form use type, subtype, center, width, height and angle only, so name and
 * tag never affect them.
 */
package com.zenreno.smart.react.mapv2.model.data;

import kotlin.Lazy;
import kotlin.Triple;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

import com.zenreno.smart.react.mapv2.util.LazyDataHolder;

import model3d.Model3D;

public final class RR3DMapFurniture {
    public final PointF2 center;
    /**
     * The only non-final field; the constructor leaves it null and equals, hashCode and toString
     * ignore it.
     */
    public Model3D tag;
    public final float angle;
    public final String name;
    public final int subType;

    public final int type;
    public final float width;
    public final float height;

    public RR3DMapFurniture(final int type, final int subType, final PointF2 center, final float width, final float height, final float angle) {
        this.type = type;
        this.subType = subType;
        this.center = center;
        this.width = width;
        this.height = height;
        this.angle = angle;
        // Look up the name registered for this type and subtype.
        int length = ((Triple[])LazyDataHolder.profileArrayLazy.getValue()).length;
        String threeName;
        int i = 0;
        // Linear scan that stops at the first match, so with duplicate pairs the earliest wins:
        // entries (3, 1, "a") then (3, 1, "b") give name "a".
        while (true) {
            if (i >= length) {
                threeName = null;
                break;
            }
            Lazy lazy = LazyDataHolder.profileArrayLazy;
            // Each entry is unboxed through Number and String casts, so the table must hold
            // numbers in its first two slots and a String in its third, or construction throws
            // ClassCastException.
            if (((Number)((Triple[])lazy.getValue())[i].getFirst()).intValue() == type
                    && ((Number)((Triple[])lazy.getValue())[i].getSecond()).intValue() == subType) {
                threeName = (String) ((Triple[]) lazy.getValue())[i].getThird();
                break;
            }
            ++i;
        }
        this.name = threeName;
    }

    @Override
    public final boolean equals(final Object o) {
        // center must be non-null or this throws; floats go through Float.compare, so NaN equals
        // NaN while 0.0f and -0.0f differ.
        return this == o || (o instanceof RR3DMapFurniture && this.type == ((RR3DMapFurniture)o).type && this.subType == ((RR3DMapFurniture)o).subType && this.center.equals(((RR3DMapFurniture)o).center) && Float.compare(this.width, ((RR3DMapFurniture)o).width) == 0 && Float.compare(this.height, ((RR3DMapFurniture)o).height) == 0 && Float.compare(this.angle, ((RR3DMapFurniture)o).angle) == 0);
    }


    @Override
    public final int hashCode() {
        int i = Integer.hashCode(this.type) * 31;
        int i1 = OooO0o_2.OooO0OO(this.subType, i, 31);
        int i2 = (this.center.hashCode() + i1) * 31;
        int i3 = OooO0o_2.OooO0O0(this.width, i2, 31);
        int i4 = OooO0o_2.OooO0O0(this.height, i3, 31);
        return Float.hashCode(this.angle) + i4;
    }

    @Override
    public final String toString() {
        return OooOO0O_2.OooOo00(this.type, this.subType, "RR3DMapFurniture(type=", ", subType=", ", center=").append(this.center).append(", width=").append(this.width).append(", height=").append(this.height).append(", angle=").append(this.angle).append(")").toString();
    }
}
