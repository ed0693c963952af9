/*
 * Carries one DeviceSummary in a final field set at construction.
 */
package app.events;

import com.zenreno.smart.sdk.DeviceSummary;

public final class SdkResultWrapper {
    public final DeviceSummary result;

    public SdkResultWrapper(DeviceSummary deviceSummary) {
        this.result = deviceSummary;
    }
}
