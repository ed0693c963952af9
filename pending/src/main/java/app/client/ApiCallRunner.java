/*
 * Wraps a sign-in pending result so that a queued call can run against a connected client and
 * report its outcome into that result. A supplied status, a runtime exception or a remote
 * exception all end as a failure set on the same result object. A dead binder is recorded and also
 * rethrown to the caller. setResultAvailability records the result in the handler's map with a
 * flag and attaches a status callback built from the handler and the result.
 */
package app.client;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import androidx.camera.core.impl.OooO0o_2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.zenreno.smart.react.MultiRoleCallbackHandler;

import java.util.Map;

import app.core.dispatch.SignInPendingResult;

public final class ApiCallRunner extends BaseApiCall {
    /**
     * Receives the failure status for every failing path of this call.
     */
    public final SignInPendingResult resultNotifier;

    public ApiCallRunner(SignInPendingResult ApiMethodImpl) {
        // Passes 1 to the base constructor, which stores it in method.
        super(1);
        this.resultNotifier = ApiMethodImpl;
    }

    @Override
    public final void setFailedStatus(Status status) {
        // setFailure may throw IllegalStateException; it is logged and swallowed, so reporting a
        // failure never propagates out of this method.
        try {
            this.resultNotifier.setFailure(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void failWithException(Exception exception) {
        // Status code 10, with a message built by the helper from the exception's simple class
        // name, ": " and its localized message.
        Status status = new Status(10, OooO0o_2.OooOOo0(exception.getClass().getSimpleName(), ": ", exception.getLocalizedMessage()),
                null, null);
        try {
            this.resultNotifier.setFailure(status);
        } catch (IllegalStateException e) {
            Log.w("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void runTask(ClientConnection clientTask) throws DeadObjectException {
        try {
            SignInPendingResult notifier = this.resultNotifier;
            Api.Client client = clientTask.client;
            try {
                notifier.executeOnClient(client);
            } catch (DeadObjectException e) {
                notifier.setFailure(new Status(8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e) {
                notifier.setFailure(new Status(8, e.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e) {
            failWithException(e);
        }
    }

    @Override
    public final void setResultAvailability(MultiRoleCallbackHandler handler, boolean inUse) {
        Boolean available = inUse;
        Map pendingResults = (Map) handler.pendingResults;
        BasePendingResult apiMethodImpl = this.resultNotifier;
        // Keyed by the result object, so a second call for the same result replaces the earlier
        // flag.
        pendingResults.put(apiMethodImpl, available);
        apiMethodImpl.OooO00o(new StatusCallback(handler, apiMethodImpl));
    }
}
