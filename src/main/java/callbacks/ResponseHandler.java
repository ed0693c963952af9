package callbacks;

import app.network.ApiBase;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;

import app.logging.Logger2;

/**
 * Listener of a request whose answer its sender does not wait for: the outcome is logged, and a lapsed session is
 * handled as for every request (ApiBase.handleAuthError).
 */
public final class ResponseHandler implements Business.ResultListener<Object> {
    public final ApiBase loader;
    public final Object callback;

    public ResponseHandler(ApiBase loader, Object callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BizResponse response, Object data, String api) {
        Logger2.i("ResponseHandler", api + " done: " + data);
    }

    @Override
    public void onError(BizResponse response, String api) {
        Logger2.w("ResponseHandler", api + " failed: " + response.getCode() + " " + response.getMsg());
        ApiBase.handleAuthError(response.getCode());
    }
}
