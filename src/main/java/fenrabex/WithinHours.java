/*
 * A ResponseTimeLabel value that wraps an hour count; equality, hash and text come from that
 * single int.
 */
package fenrabex;

import androidx.camera.camera2.internal.OooOO0O_2;

import fenrabex.ResponseTimeLabel;

public final class WithinHours extends ResponseTimeLabel {
    public final int upperHours;

    public WithinHours(int Hours) {
        // The superclass constant is the same for every WithinHours, so only upperHours
        // distinguishes two instances.
        super(2131821479);
        this.upperHours = Hours;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof WithinHours))
            return false;
        WithinHours withinHours = (WithinHours) object;
        return upperHours == withinHours.upperHours;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(upperHours);
    }

    @Override
    public String toString() {
        // The text is built by OooOO0O_2.OooO0oO from upperHours and the two literal pieces around
        // it.
        return OooOO0O_2.OooO0oO(upperHours, "WithinHours(upperHours=", ")");
    }

    public int getValue() {
        return upperHours;
    }
}
