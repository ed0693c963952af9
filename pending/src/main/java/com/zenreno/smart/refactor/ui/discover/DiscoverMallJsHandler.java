package com.zenreno.smart.refactor.ui.discover;

import android.content.Context;
import android.webkit.WebView;

import com.zenreno.internal.common.util.store.StoreUtils;
import com.zenreno.smart.container.web.JsFunction;
import com.zenreno.smart.container.web.WebFragment;
import com.zenreno.smart.fragment.BaseFragment;
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.json.JSONObject;

import runnables.FragmentFlagRunnable;

/**
 * Handler for one bridge call; index picks the action: 0 starts the scan launcher on a
 * DiscoverMallFragment, 1 sets status bar visibility, any other value starts the permission
 * launcher on a WebFragment.
 */
public final class DiscoverMallJsHandler implements JsFunction {
    public final int index;
    public final BaseFragment fragment;

    public DiscoverMallJsHandler(BaseFragment baseFragment, int i) {
        this.index = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object handle(WebView webView, JSONObject jSONObject, Continuation continuation) {
        int i = this.index;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0: {
                DiscoverMallFragment discoverMallFragment = (DiscoverMallFragment) baseFragment;
                // The call suspends here. The continuation is stored on the fragment so the
                // launcher result can resume it, and getOrThrow returns the suspended marker until
                // that happens.
                SafeContinuation safeContinuation = new SafeContinuation(StoreUtils.intercepted(continuation), CoroutineSingletons.UNDECIDED);
                discoverMallFragment.coroutineContext = safeContinuation;
                androidx.activity.result.OooO0o_2 activityLauncher = discoverMallFragment.activityLauncher;
                int companionField = QRCodeScanActivity.companionField;
                Context context = webView.getContext();
                // Throws NullPointerException if the WebView has no context.
                context.getClass();
                activityLauncher.OooO00o(androidx.camera.core.OooO_2.OooOoO(context));
                return safeContinuation.getOrThrow();
            }
            case 1: {
                // getBoolean throws JSONException when the key is missing or not a boolean, so the
                // page must always send it.
                boolean statusBarVisible = jSONObject.getBoolean("statusBarVisible");
                DiscoverMallFragment discoverMallFragment = (DiscoverMallFragment) baseFragment;
                // Posted to the root layout so the change runs on the UI thread after the current
                // frame; the bridge gets an empty JSON object back at once.
                discoverMallFragment.getBinding().rootLayout.post(new FragmentFlagRunnable(discoverMallFragment, statusBarVisible, 7));
                return new JSONObject();
            }
            default: {
                WebFragment webFragment = (WebFragment) baseFragment;
                // Same suspend-and-resume pattern as case 0, but the continuation is kept in
                // jobScope and the permission launcher is used.
                SafeContinuation safeContinuation = new SafeContinuation(StoreUtils.intercepted(continuation), CoroutineSingletons.UNDECIDED);
                webFragment.jobScope = safeContinuation;
                androidx.activity.result.OooO0o_2 permissionLauncher = webFragment.permissionLauncher;
                int companionField = QRCodeScanActivity.companionField;
                Context context = webView.getContext();
                context.getClass();
                permissionLauncher.OooO00o(androidx.camera.core.OooO_2.OooOoO(context));
                return safeContinuation.getOrThrow();
            }
        }
    }
}
