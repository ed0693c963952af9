/*
 * JavaScript bridge handlers for MallFragment's web page, one per type. 0 opens the QR code
 * scanner and waits for its result, 1 sets status bar visibility from the page, and any other type
 * reports the fragment's scene.
 */
package com.zenreno.smart.fragment;

import android.content.Context;
import android.webkit.WebView;

import com.zenreno.internal.common.util.store.StoreUtils;
import com.zenreno.smart.container.web.JsFunction;
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.json.JSONObject;

import runnables.FlagRunnable;

public final class MallJsFunction implements JsFunction {
    public final int type;
    public final MallFragment fragment;

    public MallJsFunction(MallFragment mallFragment, int i) {
        this.type = i;
        this.fragment = mallFragment;
    }

    @Override // com.zenreno.smart.container.web.JsFunction
    public final Object handle(WebView webView, JSONObject params, Continuation continuation) throws org.json.JSONException {
        int i = this.type;
        MallFragment mallFragment = this.fragment;
        switch (i) {
            case 0:
                // getOrThrow gives the result if the stored continuation was already resumed;
                // otherwise it suspends this call until the continuation is resumed.
                SafeContinuation safeContinuation = new SafeContinuation(StoreUtils.getIntercepted(continuation), CoroutineSingletons.UNDECIDED);
                mallFragment.setContinuation(safeContinuation);
                Context context = webView.getContext();
                mallFragment.launcher.launch(QRCodeScanActivity.createIntent(context));
                return safeContinuation.getOrThrow();
            case 1:
                // getBoolean throws JSONException when the key is missing or not a boolean, and
                // handle passes that on to its caller.
                boolean statusBarVisible = params.getBoolean("statusBarVisible");
                // Posted to the root view so the change runs on its UI thread, while the empty
                // object goes back to the page at once.
                mallFragment.getBinding().root.post(new FlagRunnable(mallFragment, statusBarVisible, 3));
                return new JSONObject();
            default:
                JSONObject result = new JSONObject();
                result.put("scene", mallFragment.getScene());
                return result;
        }
    }
}
