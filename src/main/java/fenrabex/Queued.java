/*
 * A TimeState subclass made of two display flags, a ResponseTime, and two queue-position ints. All
 * five fields are final and all of them take part in equals, hashCode and toString, so two Queued
 * objects with the same field values act as one map key.
 */
package fenrabex;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

/**
 * Queued state with an optional response time estimate and queue position.
 */
public final class Queued extends TimeState {

    public final int queuePosition;
    public final int lowestQueuePosition;
    public final boolean shouldShowResponseTime;
    public final ResponseTime responseTime;
    public final boolean shouldShowQueue;

    public Queued(boolean shouldShowResponseTime,
                  ResponseTime responseTime,
                  boolean shouldShowQueue,
                  int queuePosition,
                  int lowestQueuePosition) {
        super();
        this.shouldShowResponseTime = shouldShowResponseTime;
        this.responseTime = responseTime;
        this.shouldShowQueue = shouldShowQueue;
        this.queuePosition = queuePosition;
        this.lowestQueuePosition = lowestQueuePosition;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Queued) {
                Queued that = (Queued) obj;
                // responseTime is compared through its own equals, so it must be non-null whenever
                // this branch runs. ResponseTime equality in turn compares its lower and upper
                // longs.
                return shouldShowResponseTime == that.shouldShowResponseTime &&
                        responseTime.equals(that.responseTime) &&
                        shouldShowQueue == that.shouldShowQueue &&
                        queuePosition == that.queuePosition &&
                        lowestQueuePosition == that.lowestQueuePosition;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so true starts the hash at
        // 38161 and false at 38347, before responseTime's hash is added.
        int result = Boolean.hashCode(shouldShowResponseTime) * 31;
        // The response time's hash is added and multiplied by 31; the result then goes, together
        // with shouldShowQueue, through OooO0o_2.hashBoolean.
        int withQueue = OooO0o_2.hashBoolean((responseTime.hashCode() + result) * 31, 31, shouldShowQueue);
        int withPosition = OooO0o_2.hashInt(queuePosition, withQueue, 31);
        // The final field's hash is added without a further multiply by 31.
        return Integer.hashCode(lowestQueuePosition) + withPosition;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Queued(shouldShowResponseTime=").append(shouldShowResponseTime)
                .append(", responseTime=").append(responseTime).append(", shouldShowQueue=").append(shouldShowQueue)
                .append(", queuePosition=").append(queuePosition).append(", lowestQueuePosition=");
        // The last field and the closing parenthesis are passed to OooOO0O_2.OooO0oo together with
        // the builder.
        return OooOO0O_2.OooO0oo(lowestQueuePosition, ")", builder);
    }

}
