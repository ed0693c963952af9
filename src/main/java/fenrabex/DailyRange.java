/*
 * A ResponseTimeLabel for a span of days, stored as lower and upper counts. Both counts together
 * decide equality, the hash and the printed form.
 */
package fenrabex;

import androidx.camera.core.impl.OooO0o_2;

import fenrabex.ResponseTimeLabel;

public final class DailyRange extends ResponseTimeLabel {

    public final int lowerDays;
    public final int upperDays;

    public DailyRange(int lowerDays, int upperDays) {
        super(2131821475);
        this.lowerDays = lowerDays;
        this.upperDays = upperDays;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof DailyRange))
            return false;
        DailyRange dailyRange = (DailyRange) object;
        // The lower bounds are compared first and both must match, so DailyRange(1, 3) is not
        // equal to DailyRange(1, 4).
        if (lowerDays != dailyRange.lowerDays)
            return false;
        return upperDays == dailyRange.upperDays;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(lowerDays);
        // The hash is 31 * lowerDays + upperDays, so lowerDays 2 and upperDays 5 give 67.
        result = 31 * result + Integer.hashCode(upperDays);
        return result;
    }

    @Override
    public String toString() {
        return OooO0o_2.buildString5(lowerDays, upperDays, "DailyRange(lowerDays=", ", upperDays=", ")");
    }

    /**
     * Returns the bound exactly as given; the constructor accepts any pair of ints in either
     * order.
     */
    public int getFrom() {
        return lowerDays;
    }

    public int getTo() {
        return upperDays;
    }
}
