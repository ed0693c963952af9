/*
 * Lets a callback that expects a Status receive a raw String result. It converts the String with
 * Status.Companion.valueOf and passes errors through unchanged.
 */
package app.remote;

import com.zenreno.smart.sdk.api.ICallback;
import com.zenreno.smart.sdk.bean.Status;

public final class StatusCallbackAdapter implements ICallback {
    public final ICallback<Status> delegate;

    public StatusCallbackAdapter(ICallback<Status> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onError2(int code, String message) {
        delegate.onError2(code, message);
    }

    @Override
    public final void onSuccess(Object value) {
        // The value must be a String; any other type throws ClassCastException before the delegate
        // is called.
        String status = (String) value;
        Status result = Status.Companion.valueOf(status);
        delegate.onSuccess(result);
    }
}
