/*
 * JS bridge function that reads a required statusBarVisible flag from the request. It then posts a
 * task, built from the fragment, the flag and the view, to the view's message queue.
 */
package com.zenreno.smart.container.web;

import android.view.View;
import android.webkit.WebView;

import androidx.camera.camera2.internal.o00OO0OO_2;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public final class StatusBarVisibilityFunction implements JsFunction {

    public final View view;
    public final WebFragment fragment;

    public StatusBarVisibilityFunction(View view, WebFragment webFragment) {
        this.view = view;
        this.fragment = webFragment;
    }

    @Override
    public final Object handle(
            WebView webView,
            JSONObject jSONObject,
            Continuation continuation) throws org.json.JSONException {
        // getBoolean throws JSONException when the key is missing or not a boolean, so no task is
        // posted in that case.
        boolean optBoolean = jSONObject.getBoolean("statusBarVisible");
        this.view.post(
                new o00OO0OO_2(this.fragment, optBoolean, this.view));
        // An empty object is returned at once, before the posted task runs.
        return new JSONObject();
    }
}
