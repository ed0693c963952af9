/*
 * Holds an immutable triple of a data-point number, a value for it and a status key, with equality
 * and hashing over all three fields.
 */
package com.zenreno.smart.status.transformer;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

public final class DpConfig {
    public final int dp;
    public final int dpValue;
    public final String statusKey;

    public DpConfig(int dp, int dpValue, String statusKey) {
        this.dp = dp;
        this.dpValue = dpValue;
        this.statusKey = statusKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DpConfig)) {
            return false;
        }
        DpConfig dpConfig = (DpConfig) other;
        // statusKey is compared with equals, so two instances built from equal strings are equal
        // even when the strings are distinct objects.
        return this.dp == dpConfig.dp && this.dpValue == dpConfig.dpValue && this.statusKey.equals(dpConfig.statusKey);
    }

    @Override
    public final int hashCode() {
        // Uses only the three fields that equals compares, so equal configs get equal hash codes.
        return this.statusKey.hashCode() + OooO0o_2.hashInt(this.dpValue, Integer.hashCode(this.dp) * 31, 31);
    }

    @Override
    public final String toString() {
        return OooOO0O_2.OooOOo0(OooOO0O_2.OooOo00(this.dp, this.dpValue, "DpConfig(dp=", ", dpValue=", ", statusKey="),
                this.statusKey, ")");
    }
}
