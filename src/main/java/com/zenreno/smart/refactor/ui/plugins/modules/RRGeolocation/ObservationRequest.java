/*
 * Immutable value holding a provider name, interval and distance filter, with equality and hashing
 * over all three fields and a readable toString.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation;

public final class ObservationRequest {
    public final String provider;
    public final long interval;
    public final float distanceFilter;

    public ObservationRequest(long interval, String provider, float distanceFilter) {
        this.provider = provider;
        this.interval = interval;
        this.distanceFilter = distanceFilter;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ObservationRequest) {
                ObservationRequest other = (ObservationRequest) o;
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // unlike ==, which keeps equals consistent with Float.hashCode.
                if (!this.provider.equals(other.provider) || this.interval != other.interval || Float.compare(this.distanceFilter, other.distanceFilter) != 0) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // provider must be non-null, since both this and equals call methods on it and would throw
        // NullPointerException.
        return Float.hashCode(this.distanceFilter) + androidx.camera.core.impl.OooO0o_2.hashLong(this.provider.hashCode() * 31, 31, this.interval);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ObservationRequest(provider=").append(this.provider).append(", interval=").append(this.interval).append(", distanceFilter=").append(this.distanceFilter).append(")").toString();
    }
}
