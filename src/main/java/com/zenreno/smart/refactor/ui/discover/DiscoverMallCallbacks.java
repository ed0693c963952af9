/*
 * Handles two callbacks for the mall fragment. An activity result's "data" extra resumes a
 * suspended coroutine with a JSON object. WebView navigation changes are logged and then forwarded
 * to the view model from the root view's queue. The fragment's continuation field is the shared
 * state: a result resumes it at most once and then clears it.
 */
package com.zenreno.smart.refactor.ui.discover;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zenreno.smart.container.web.SmartWebView;

import kotlin.coroutines.Continuation;

import app.logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiscoverMallCallbacks implements ActivityResultCallback, SmartWebView.NavigationListener {
    public final DiscoverMallFragment fragment;

    public DiscoverMallCallbacks(DiscoverMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Intent data = ((ActivityResult) obj).getData();
        // A missing Intent or extra becomes an empty string, so the "sn" value is never null.
        String stringExtra = data != null ? data.getStringExtra("data") : null;
        if (stringExtra == null) {
            stringExtra = "";
        }
        DiscoverMallFragment discoverMallFragment = this.fragment;
        Continuation<? super JSONObject> continuation = discoverMallFragment.coroutineContext;
        // With no pending continuation, the result is dropped.
        if (continuation != null) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("sn", stringExtra);
            } catch (JSONException e) {
                // put declares the checked JSONException, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            // A successful Result is the bare value on the JVM
            continuation.resumeWith(payload);
            // Clearing the field after resuming stops a later result from resuming the same
            // continuation twice.
            discoverMallFragment.coroutineContext = null;
        }
    }

    @Override
    public void onNavigationChanged(String title, String url, boolean canGoBack) {
        Logger2.info("DiscoverMallFragment", "Navigation state changed: canGoBack=" + canGoBack + ", title=" + title + ", url=" + url);
        DiscoverMallFragment discoverMallFragment = this.fragment;
        // Posting to the root view moves the view model update onto the UI thread.
        discoverMallFragment.getBinding().root.post(new DiscoverMallNavigateTask(discoverMallFragment, canGoBack, title, url));
    }
}
