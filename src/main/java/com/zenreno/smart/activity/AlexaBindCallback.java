/*
 * Receives the success or error outcome of an SDK call and, by kind, either updates a
 * BindAlexaActivity screen or answers a React Native Callback with true or false. Kind 0 expects
 * the target to be a BindAlexaActivity and every other kind expects a Callback, so a mismatched
 * target fails its cast.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Callback;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.sdk.api.ICommonCallback;
import com.zenreno.smart.utils.AppInstallChecker;
import com.zenreno.smart.utils.AppUiUtils;
import com.zenreno.smart.utils.ToastUtil;

import java.util.concurrent.ExecutorService;

public final class AlexaBindCallback implements ICommonCallback {
    public final int kind;
    public final Object target;

    public AlexaBindCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.zenreno.smart.sdk.api.ICommonCallback
    public final void onError2(int i, String str) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                BindAlexaActivity bindAlexaActivity = (BindAlexaActivity) obj;
                // The loading dialog is hidden before branching, so every error path leaves it
                // closed.
                bindAlexaActivity.hideLoading();
                // Code 3031 sends the user to the skill page instead of showing an error toast.
                if (i == 3031) {
                    // With the companion app installed, the VIEW intent is bound to that package
                    // so it opens there. Without it, the page loads in AuthorizeWebViewActivity
                    // with a string resource as its title.
                    if (AppInstallChecker.isAlexaAppInstalled(bindAlexaActivity)) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://alexa.amazon.com/spa/index.html#skills/dp/B07ZB3DZ7W"));
                        intent.setPackage("com.amazon.dee.app");
                        bindAlexaActivity.startActivity(intent);
                        return;
                    } else {
                        String string = bindAlexaActivity.getString(2131821297);
                        string.getClass();
                        bindAlexaActivity.startActivity(new Intent(bindAlexaActivity, AuthorizeWebViewActivity.class).putExtra("url", "https://www.amazon.com/dp/B07ZB3DZ7W").putExtra("title", string));
                        return;
                    }
                }
                // Every other error code becomes a short toast of the text that
                // errorCodeToStringRes maps it to.
                ToastUtil.showShortToast(bindAlexaActivity, AppUiUtils.errorCodeToStringRes(i));
                return;
            default:
                // A null message throws here before anything is logged or the callback is invoked.
                str.getClass();
                ExecutorService executorService = CryptoExecutor.executor;
                CryptoExecutor.logAsync("RRPluginSDK", "error: " + str);
                ((Callback) obj).invoke(Boolean.FALSE);
                return;
        }
    }

    @Override // com.zenreno.smart.sdk.api.ICommonCallback
    public final void onSuccess() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BindAlexaActivity bindAlexaActivity = (BindAlexaActivity) obj;
                BindAlexaActivity.Companion stateLock = BindAlexaActivity.Companion;
                // On success the screen moves to state 1 before the loading dialog is hidden.
                bindAlexaActivity.setState(1);
                bindAlexaActivity.hideLoading();
                return;
            default:
                ((Callback) obj).invoke(Boolean.TRUE);
                return;
        }
    }
}
