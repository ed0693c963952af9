/*
 * A ResponseTimeLabel that holds an hour span as two ints, which decide equality, the hash and the
 * printed form.
 */
package fenrabex;

import androidx.camera.core.impl.OooO0o_2;

import fenrabex.ResponseTimeLabel;

public final class HourlyRange extends ResponseTimeLabel {

    public final int lowerHours;
    public final int upperHours;

    /**
     * The first argument becomes lowerHours and the second becomes upperHours; no order between
     * them is enforced.
     */
    public HourlyRange(int hours, int hours2) {
        super(2131821476);
        this.lowerHours = hours;
        this.upperHours = hours2;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof HourlyRange))
            return false;
        HourlyRange hourlyRange = (HourlyRange) object;
        if (lowerHours != hourlyRange.lowerHours)
            return false;
        return upperHours == hourlyRange.upperHours;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(lowerHours);
        // The hash is 31 * lowerHours + upperHours, so (1, 2) gives 33 while (2, 1) gives 63,
        // which keeps reversed spans apart.
        result = 31 * result + Integer.hashCode(upperHours);
        return result;
    }

    @Override
    public String toString() {
        // Both ints and the three literal pieces of the text are passed to OooO0o_2.buildString5.
        return OooO0o_2.buildString5(lowerHours, upperHours, "HourlyRange(lowerHours=", ", upperHours=", ")");
    }

    public int getFrom() {
        return lowerHours;
    }

    public int getTo() {
        return upperHours;
    }
}
