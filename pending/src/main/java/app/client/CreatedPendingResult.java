/*
 * Pending result bound to a client. Its OooO0O0 override returns the given Status itself as the
 * Result, which works because Status is itself a Result.
 */
package app.client;

import com.google.android.gms.common.api.OooO_2;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class CreatedPendingResult extends BasePendingResult {
    public CreatedPendingResult(OooO_2 client) {
        super(client);
    }

    @Override
    public final Result OooO0O0(Status status) {
        return status;
    }
}
