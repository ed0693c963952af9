package app.scroll;

import android.util.Log;

import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;

import app.core.dispatch.MultiTypeHolder;

/**
 * Hands the agreement request's result (kind 4) to the screen's holder; a failed request is
 * logged and leaves the pages the screen already shows.
 */
public final class ScrollController implements Business.ResultListener<Object> {
    public final MultiTypeHolder holder;
    public final int kind;

    public ScrollController(MultiTypeHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onSuccess(BizResponse response, Object data, String api) {
        holder.onSuccess(data);
    }

    @Override
    public void onError(BizResponse response, String api) {
        Log.w("AgreementLoader", "agreement request " + api + " failed: " + response);
    }
}
