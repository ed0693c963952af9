/*
 * Serves one JavaScript bridge call from the discover mall page as a suspending function. The
 * index fixed at construction picks the branch, and the returned object is the call's result.
 */
package com.zenreno.smart.refactor.ui.discover;

import android.content.Context;
import android.webkit.WebView;

import com.zenreno.internal.common.util.store.StoreUtils;
import com.zenreno.smart.container.web.JsFunction;
import com.zenreno.smart.fragment.BaseFragment;
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.json.JSONObject;


/**
 * Handler for one bridge call; index picks the action: 0 starts the scan launcher on a
 * DiscoverMallFragment, any other value (1) sets status bar visibility.
 */
public final class DiscoverMallJsHandler implements JsFunction {
    public final int index;
    public final BaseFragment fragment;

    public DiscoverMallJsHandler(BaseFragment baseFragment, int i) {
        this.index = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object handle(WebView webView, JSONObject jSONObject, Continuation continuation) throws org.json.JSONException {
        int i = this.index;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0: {
                DiscoverMallFragment discoverMallFragment = (DiscoverMallFragment) baseFragment;
                // Wraps the caller's intercepted continuation and stores it on the fragment, so
                // whatever later resumes coroutineContext supplies this call's result.
                SafeContinuation safeContinuation = new SafeContinuation(StoreUtils.getIntercepted(continuation), CoroutineSingletons.UNDECIDED);
                discoverMallFragment.coroutineContext = safeContinuation;
                androidx.activity.result.ActivityResultLauncher activityLauncher = discoverMallFragment.getWebResultLauncher();
                Context context = webView.getContext();
                context.getClass();
                activityLauncher.launch(QRCodeScanActivity.createIntent(context));
                // getOrThrow returns the coroutine-suspended marker unless the continuation was
                // already resumed, so the bridge call stays pending until it is resumed.
                return safeContinuation.getOrThrow();
            }
            default: {
                // Throws JSONException if the argument is missing or is not a boolean.
                boolean statusBarVisible = jSONObject.getBoolean("statusBarVisible");
                DiscoverMallFragment discoverMallFragment = (DiscoverMallFragment) baseFragment;
                // Posting to the root view makes the change run on the main thread.
                discoverMallFragment.getBinding().root.post(() -> discoverMallFragment.setStatusBarVisible(statusBarVisible));
                // The empty JSON object is returned at once, possibly before the posted change has
                // run.
                return new JSONObject();
            }
        }
    }
}
