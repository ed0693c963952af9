/*
 * Handles a web-page request that carries a boolean "visible" flag. It finds the hosting Activity
 * from the WebView's context. Only when that Activity is a HomeActivity currently on the
 * TAB_MESSAGE_OR_MALL tab does it post an ActivityFlagRunnable to the UI thread. It answers with
 * an empty JSON object in every case where it returns normally.
 */
package com.zenreno.smart.container.web.functions;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.container.web.JsFunction;
import com.zenreno.smart.utils.ContextActivities;
import com.zenreno.smart.refactor.ui.home.HomeViewModel;

import kotlin.coroutines.Continuation;

import lambdas.ActivityFlagRunnable;

import org.json.JSONObject;

public final class MallTabVisibilityFunction implements JsFunction {
    @Override
    public final Object handle(WebView webView, JSONObject jSONObject, Continuation continuation) throws org.json.JSONException {
        HomeActivity homeActivity;
        // getBoolean throws JSONException when the key is absent or not a boolean, so the call
        // fails before any UI work is queued.
        boolean z = jSONObject.getBoolean("visible");
        Context context = webView.getContext();
        Activity activity = ContextActivities.findActivity(context);
        if (activity instanceof HomeActivity) {
            homeActivity = (HomeActivity) activity;
        } else {
            homeActivity = null;
        }
        if (homeActivity != null && homeActivity.getCurrentTab() == HomeViewModel.TabID.TAB_MESSAGE_OR_MALL) {
            homeActivity.runOnUiThread(new ActivityFlagRunnable(z, homeActivity, 2));
        }
        return new JSONObject();
    }
}
