/*
 * A ResponseTimeLabel that stores lower and upper minute bounds, with equals and hashCode based on
 * the values of that pair.
 */
package fenrabex;

import androidx.camera.core.impl.OooO0o_2;

import fenrabex.ResponseTimeLabel;

public final class MinuteRange extends ResponseTimeLabel {

    public final int lowerMinutes;
    public final int upperMinutes;

    public MinuteRange(int lowerMinutes, int upperMinutes) {
        super(2131821477);
        this.lowerMinutes = lowerMinutes;
        this.upperMinutes = upperMinutes;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof MinuteRange))
            return false;
        MinuteRange minuteRange = (MinuteRange) object;
        // Checks the lower bound first and returns false early on a mismatch; otherwise the upper
        // bound decides the result.
        if (lowerMinutes != minuteRange.lowerMinutes)
            return false;
        return upperMinutes == minuteRange.upperMinutes;
    }

    @Override
    public int hashCode() {
        int hash = Integer.hashCode(lowerMinutes);
        // Uses the same multiplier of 31 as the other range classes: MinuteRange(5, 10) hashes to
        // 5 * 31 + 10 = 165.
        return 31 * hash + Integer.hashCode(upperMinutes);
    }

    @Override
    public String toString() {
        return OooO0o_2.buildString5(lowerMinutes, upperMinutes, "MinuteRange(lowerMinutes=", ", upperMinutes=", ")");
    }

    /**
     * getFrom and getTo return the stored bounds unchanged, in the order the constructor received
     * them.
     */
    public int getFrom() {
        return lowerMinutes;
    }

    public int getTo() {
        return upperMinutes;
    }
}
