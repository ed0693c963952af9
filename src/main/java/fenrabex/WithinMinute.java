/*
 * A ResponseTimeLabel with no fields of its own, whose instances all compare equal.
 */
package fenrabex;

import fenrabex.ResponseTimeLabel;

public final class WithinMinute extends ResponseTimeLabel {

    public WithinMinute(int resourceId) {
        super(resourceId);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof WithinMinute))
            return false;
        // Any two WithinMinute objects are equal regardless of the resourceId they were built
        // with, and hashCode returns the constant 1 to match.
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(1);
    }

    @Override
    public String toString() {
        return "WithinMinute(minute=1)";
    }
}
