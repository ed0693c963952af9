/*
 * A ResponseTimeLabel that carries a minute count, which drives equals, hashCode, toString and
 * getValue.
 */
package fenrabex;

import androidx.camera.camera2.internal.OooOO0O_2;

import fenrabex.ResponseTimeLabel;

public final class WithinMinutes extends ResponseTimeLabel {

    public final int upperMinutes;

    public WithinMinutes(int minutes) {
        // A fixed constant is passed to the superclass, unlike WithinMinute, which takes its int
        // from the caller.
        super(2131821481);
        this.upperMinutes = minutes;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof WithinMinutes))
            return false;
        WithinMinutes withinMinutes = (WithinMinutes) object;
        return upperMinutes == withinMinutes.upperMinutes;
    }

    @Override
    public int hashCode() {
        // Equal counts give equal hashes: WithinMinutes(30) hashes to 30, matching equals, which
        // compares only upperMinutes.
        return Integer.hashCode(upperMinutes);
    }

    @Override
    public String toString() {
        return OooOO0O_2.OooO0oO(upperMinutes, "WithinMinutes(upperMinutes=", ")");
    }

    public int getValue() {
        return upperMinutes;
    }
}
