/*
 * A ResponseTimeLabel with no fields of its own, whose instances all compare equal.
 */
package fenrabex;

import fenrabex.ResponseTimeLabel;

public final class AboutMinute extends ResponseTimeLabel {

    public AboutMinute(int resourceId) {
        super(resourceId);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        // Any two AboutMinute objects are equal, even when built with different resourceId values,
        // and hashCode returns the constant 1 to stay consistent with that.
        if (!(object instanceof AboutMinute))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(1);
    }

    @Override
    public String toString() {
        return "AboutMinute(minute=1)";
    }
}
