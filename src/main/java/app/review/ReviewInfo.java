/*
 * Immutable value that pairs a non-null PendingIntent with an isNoOp flag; it is compared, hashed
 * and printed from both fields.
 */
package app.review;

import android.app.PendingIntent;

import okio.OooO00o_2;

public final class ReviewInfo extends ReviewInfoBase {
    public final boolean isNoOp;
    public final PendingIntent pendingIntent;

    public ReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
        // A null intent is never stored: if OooOO0 returns, throw null raises a
        // NullPointerException.
        if (pendingIntent == null) {
            OooO00o_2.OooOO0("Null pendingIntent");
            throw null;
        }
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReviewInfoBase) {
            ReviewInfo reviewInfo = (ReviewInfo) ((ReviewInfoBase) obj);
            // Two values are equal only when both the intent and the flag match.
            if (!this.pendingIntent.equals(reviewInfo.pendingIntent) || this.isNoOp != reviewInfo.isNoOp) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The flag adds 1231 when true and 1237 when false. For example, an intent hash of 0 with
        // isNoOp true gives ((0 ^ 1000003) * 1000003) ^ 1231.
        return (((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (true != this.isNoOp ? 1237 : 1231));
    }

    @Override
    public final String toString() {
        return "ReviewInfo{pendingIntent=" + this.pendingIntent.toString() + ", isNoOp=" + this.isNoOp + "}";
    }
}
