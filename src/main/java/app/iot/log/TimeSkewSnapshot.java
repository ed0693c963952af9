/*
 * Immutable record of the clock values used to sign one request, built by
 * TimeStampManager.getTimeSnapshot and attached to the signed request as a tag. equals, hashCode
 * and toString cover all four fields.
 */
package app.iot.log;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

public final class TimeSkewSnapshot {
    /**
     * Local clock in whole seconds since the epoch when the snapshot was taken.
     */
    public final long localSignTsSec;
    /**
     * The timestamp that is actually signed: localSignTsSec minus tsDeltaSec, e.g. 1000 - 10 =
     * 990.
     */
    public final long adjustedReqTsSec;
    /**
     * Local seconds minus server seconds, or 0 when no server time was known.
     */
    public final long tsDeltaSec;
    /**
     * False when no server offset was available; adjustedReqTsSec then equals localSignTsSec.
     */
    public final boolean isDeltaInitialized;

    public TimeSkewSnapshot(long localSignTsSec, long adjustedReqTsSec, long tsDeltaSec,
                            boolean isDeltaInitialized) {
        this.localSignTsSec = localSignTsSec;
        this.adjustedReqTsSec = adjustedReqTsSec;
        this.tsDeltaSec = tsDeltaSec;
        this.isDeltaInitialized = isDeltaInitialized;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TimeSkewSnapshot)) {
            return false;
        } else {
            TimeSkewSnapshot snapshot = (TimeSkewSnapshot) other;
            if (this.localSignTsSec != snapshot.localSignTsSec) {
                return false;
            } else if (this.adjustedReqTsSec != snapshot.adjustedReqTsSec) {
                return false;
            } else if (this.tsDeltaSec != snapshot.tsDeltaSec) {
                return false;
            } else {
                return this.isDeltaInitialized == snapshot.isDeltaInitialized;
            }
        }
    }

    public int hashCode() {
        // Fields are folded in declaration order, each passed with 31 to OooO0o_2.hashLong, and
        // the boolean's hash is added last.
        int result = Long.hashCode(this.localSignTsSec);
        result = OooO0o_2.hashLong(result * 31, 31, this.adjustedReqTsSec);
        result = OooO0o_2.hashLong(result, 31, this.tsDeltaSec);
        return Boolean.hashCode(this.isDeltaInitialized) + result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder().append(
                "TimeSkewSnapshot(localSignTsSec=").append(this.localSignTsSec).append(", adjustedReqTsSec=");
        builder.append(this.adjustedReqTsSec);
        builder.append(", tsDeltaSec=");
        builder.append(this.tsDeltaSec);
        builder.append(", isDeltaInitialized=");
        return OooOO0O_2.OooOOoo(builder, this.isDeltaInitialized, ")");
    }
}
