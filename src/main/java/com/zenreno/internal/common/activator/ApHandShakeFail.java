/*
 * Event carrying the handshake error source. equals compares errorSource with ==, and hashCode
 * uses it directly, so a null errorSource is accepted by equals but makes hashCode throw
 * NullPointerException.
 */
package com.zenreno.internal.common.activator;

public final class ApHandShakeFail extends ApEvent {

    public final APHandShakeErrorType errorSource;

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ApHandShakeFail)) return false;

        ApHandShakeFail that = (ApHandShakeFail) obj;
        return errorSource == that.errorSource;
    }

    public final int hashCode() {
        return errorSource.hashCode();
    }

    public final String toString() {
        return "APHandShakeFail(errorSource=" + errorSource + ")";
    }

    public ApHandShakeFail(APHandShakeErrorType errorSource) {
        this.errorSource = errorSource;
    }
}
