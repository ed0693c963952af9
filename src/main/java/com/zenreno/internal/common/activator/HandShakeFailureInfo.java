/*
 * Value object that names a numeric transmission stage and a failure reason, with equality,
 * hashing and a readable text form over both fields.
 */
package com.zenreno.internal.common.activator;

import org.jetbrains.annotations.NotNull;

public final class HandShakeFailureInfo {
    public final int transmissionStage;

    @NotNull
    public final String failureReason;

    public HandShakeFailureInfo(int transmissionStage, @NotNull String failureReason) {
        this.transmissionStage = transmissionStage;
        this.failureReason = failureReason;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof HandShakeFailureInfo)) {
                return false;
            }
            HandShakeFailureInfo otherInfo = (HandShakeFailureInfo) other;
            // Equal only when both the stage and the reason string match.
            if (this.transmissionStage != otherInfo.transmissionStage || !this.failureReason.equals(otherInfo.failureReason)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Combines as 31 * stage + reason hash: stage 2, for example, gives 62 plus the reason's
        // hash, wrapping on int overflow.
        int hashCode = Integer.hashCode(this.transmissionStage);
        return this.failureReason.hashCode() + ((hashCode) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("APHandShakeFailureInfo(transmissionStage=");
        sb.append(this.transmissionStage);
        sb.append(", failureReason=");
        sb.append(this.failureReason);
        sb.append(")");
        return sb.toString();
    }
}
