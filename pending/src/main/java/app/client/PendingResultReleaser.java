/*
 * Holds a pending result and, when the holder is finalized by the garbage collector, passes that
 * result's OooO0o0 field to BasePendingResult.OooO0oO before running the superclass finalizer.
 */
package app.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
    public final BasePendingResult GoogleApi;

    public PendingResultReleaser(BasePendingResult androidApi) {
        this.GoogleApi = androidApi;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.OooO0oO(this.GoogleApi.OooO0o0);
        super.finalize();
    }
}
