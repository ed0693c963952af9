/*
 * Maps a Status to the ApiException that this status-to-exception hook returns, handing the whole
 * conversion to Preconditions.toApiException.
 */
package app.client;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

import app.belvedor.Preconditions;

public final class ApiStatusMapper implements StatusExceptionMapper {
    @Override
    public final ApiException getException(Status status) {
        return Preconditions.toApiException(status);
    }
}
