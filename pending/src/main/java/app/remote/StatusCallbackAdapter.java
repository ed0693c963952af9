package app.remote;

import com.google.android.gms.internal.fido.OooO0O0_2;
import com.zenreno.smart.sdk.api.ICallback;
import com.zenreno.smart.sdk.bean.Status;

/**
 * Turns the status string from the SDK callback into a Status, then hands it to the delegate.
 */
public final class StatusCallbackAdapter implements ICallback {
    public final OooO0O0_2 delegate;

    public StatusCallbackAdapter(OooO0O0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onError2(int code, String message) {
        delegate.OooO0o(code, message);
    }

    @Override
    public final void onSuccess(Object value) {
        // Assumes the success value is always a String. Any other type throws ClassCastException
        // here.
        String status = (String) value;
        Status result = Status.Companion.valueOf(status);
        delegate.onSuccess(result);
    }
}
