/*
 * Immutable value holding four inset sizes, one per side, with equality and hashing over all four
 * fields.
 */
package com.zenreno.smart.refactor.extensions;

final public class RRInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    
    public RRInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is also false for null, so equals(null) returns false without a separate
        // check.
        if (!(other instanceof RRInsets)) return false;
        
        RRInsets otherInsets = (RRInsets) other;
        return this.left == otherInsets.left &&
                this.top == otherInsets.top &&
                this.right == otherInsets.right &&
                this.bottom == otherInsets.bottom;
    }
    
    @Override
    public int hashCode() {
        // The fields are combined with multiplier 31 in declaration order, so equal insets hash
        // equally; for (1, 2, 3, 4) the result is ((1*31+2)*31+3)*31+4 = 31810.
        int result = Integer.hashCode(left);
        result = 31 * result + Integer.hashCode(top);
        result = 31 * result + Integer.hashCode(right);
        result = 31 * result + Integer.hashCode(bottom);
        return result;
    }
    
    @Override
    public String toString() {
        return "RRInsets(left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom + ")";
    }
}
