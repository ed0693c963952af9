/*
 * A ResponseTimeLabel value that wraps a day count, which alone decides equals, hashCode and
 * toString.
 */
package fenrabex;

import androidx.camera.camera2.internal.OooOO0O_2;

import fenrabex.ResponseTimeLabel;

public final class WithinDays extends ResponseTimeLabel {

    public final int upperDays;

    public WithinDays(int days) {
        // All WithinDays objects pass the same constant to the superclass, so equality compares
        // only upperDays.
        super(2131821478);
        this.upperDays = days;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof WithinDays))
            return false;
        WithinDays withinDays = (WithinDays) object;
        return upperDays == withinDays.upperDays;
    }

    @Override
    public int hashCode() {
        // Returns the count itself, so WithinDays(2) hashes to 2, matching equals.
        return Integer.hashCode(upperDays);
    }

    @Override
    public String toString() {
        return OooOO0O_2.OooO0oO(upperDays, "WithinDays(upperDays=", ")");
    }

    public int getValue() {
        return upperDays;
    }
}
