/*
 * An immutable pair of long bounds with equality by value; Queued holds one of these and relies on
 * its equals and hashCode.
 */
package fenrabex;

import androidx.camera.camera2.internal.OooOO0O_2;

public final class ResponseTime {
    public final long lower;
    public final long upper;

    /**
     * Constructs ResponseTime.
     */
    public ResponseTime(long responseLower, long responseUpper) {
        this.lower = responseLower;
        this.upper = responseUpper;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ResponseTime))
            return false;
        ResponseTime that = (ResponseTime) object;
        // The lower bound is compared first and the method returns false early, then the upper
        // bound decides.
        if (lower != that.lower)
            return false;
        return upper == that.upper;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together with XOR, which leaves small
        // non-negative values unchanged, so lower 5 and upper 10 give 5 * 31 + 10 = 165.
        int hash = Long.hashCode(lower);
        return 31 * hash + Long.hashCode(upper);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("ResponseTime(lower=").append(lower).append(", upper=");
        // The upper bound and the closing parenthesis are passed to OooOO0O_2.OooO together with
        // the builder.
        return OooOO0O_2.OooO(upper, ")", builder);
    }
}
