/*
 * A ResponseTimeLabel that carries a minute count, which drives equals, hashCode, toString and
 * getValue.
 */
package fenrabex;

import androidx.camera.camera2.internal.OooOO0O_2;

import fenrabex.ResponseTimeLabel;

public final class AboutMinutes extends ResponseTimeLabel {

    public final int upperMinutes;

    public AboutMinutes(int minutes) {
        // The superclass receives a fixed constant here, unlike AboutMinute, which takes its int
        // from the caller.
        super(2131821474);
        this.upperMinutes = minutes;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof AboutMinutes))
            return false;
        AboutMinutes aboutMinutes = (AboutMinutes) object;
        return upperMinutes == aboutMinutes.upperMinutes;
    }

    @Override
    public int hashCode() {
        // Equal counts give equal hashes: AboutMinutes(15) hashes to 15, matching equals, which
        // compares only upperMinutes.
        return Integer.hashCode(upperMinutes);
    }

    @Override
    public String toString() {
        return OooOO0O_2.OooO0oO(upperMinutes, "AboutMinutes(upperMinutes=", ")");
    }

    public int getValue() {
        return upperMinutes;
    }
}
