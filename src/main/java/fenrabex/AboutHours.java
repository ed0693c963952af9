/*
 * A ResponseTimeLabel value that wraps an hour count; equality, hash and text all come from that
 * single int.
 */
package fenrabex;

import androidx.camera.camera2.internal.OooOO0O_2;

import fenrabex.ResponseTimeLabel;

public final class AboutHours extends ResponseTimeLabel {

    public final int upperHours;

    public AboutHours(int hours) {
        // Every AboutHours passes the same constant to the superclass, so only upperHours varies
        // between instances.
        super(2131821472);
        this.upperHours = hours;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof AboutHours))
            return false;
        AboutHours aboutHours = (AboutHours) object;
        return upperHours == aboutHours.upperHours;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(upperHours);
    }

    @Override
    public String toString() {
        // The text is built by OooOO0O_2.OooO0oO from upperHours and the two literal pieces around
        // it.
        return OooOO0O_2.OooO0oO(upperHours, "AboutHours(upperHours=", ")");
    }

    public int getValue() {
        return upperHours;
    }
}
