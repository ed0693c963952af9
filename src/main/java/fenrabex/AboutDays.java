/*
 * A ResponseTimeLabel value that holds one day count; equals, hashCode and toString depend on that
 * count alone.
 */
package fenrabex;

import androidx.camera.camera2.internal.OooOO0O_2;

import fenrabex.ResponseTimeLabel;

public final class AboutDays extends ResponseTimeLabel {

    public final int upperDays;

    public AboutDays(int Days) {
        // Every AboutDays passes the same constant to ResponseTimeLabel, so equality does not need
        // to compare it.
        super(2131821471);
        this.upperDays = Days;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof AboutDays))
            return false;
        AboutDays aboutDays = (AboutDays) object;
        return upperDays == aboutDays.upperDays;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so AboutDays(3) hashes to 3.
        return Integer.hashCode(upperDays);
    }

    @Override
    public String toString() {
        return OooOO0O_2.OooO0oO(upperDays, "AboutDays(upperDays=", ")");
    }

    public int getValue() {
        return upperDays;
    }
}
