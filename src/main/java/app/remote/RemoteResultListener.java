package app.remote;

import java.util.List;

import app.network.ApiBase;

import com.zenreno.smart.sdk.api.ICommonCallback;
import com.zenreno.smart.sdk.api.IPluginVersionCallback;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;

/**
 * Delivers a RemoteMisc request's outcome. Kind 20: the plugin version list to an
 * IPluginVersionCallback. Kind 21: a Boolean answer to an ICommonCallback, where false counts as
 * an error. Failures go to the callback first and then to the shared auth error handling.
 */
public final class RemoteResultListener implements Business.ResultListener<Object> {
    public final int kind;
    public final ApiBase base;
    public final Object callback;

    public RemoteResultListener(int kind, ApiBase base, Object callback) {
        this.kind = kind;
        this.base = base;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BizResponse response, Object data, String api) {
        if (this.kind == 20) {
            ((IPluginVersionCallback) this.callback).onSuccess((List) data);
            return;
        }
        ICommonCallback commonCallback = (ICommonCallback) this.callback;
        if (Boolean.FALSE.equals(data)) {
            commonCallback.onError2(response.getCode(), response.getMsg());
        } else {
            commonCallback.onSuccess();
        }
    }

    @Override
    public void onError(BizResponse response, String api) {
        if (this.kind == 20) {
            ((IPluginVersionCallback) this.callback).onError2(response.getCode(), response.getMsg());
        } else {
            ((ICommonCallback) this.callback).onError2(response.getCode(), response.getMsg());
        }
        ApiBase.handleAuthError(response.getCode());
    }
}
