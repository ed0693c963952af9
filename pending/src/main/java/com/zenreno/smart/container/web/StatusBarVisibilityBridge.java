/*
 * Reads a boolean statusBarVisible flag from a web page call and posts it, with the controller and
 * the view, as a task on the view's message queue.
 */
package com.zenreno.smart.container.web;

import android.view.View;
import android.webkit.WebView;

import androidx.camera.camera2.internal.o0O000O_2;

import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows or hides the status bar when the web page asks for it.
 */
public final class StatusBarVisibilityBridge implements JsFunction {
  public final View statusBarView;
  public final StatusBarController statusBarController;

  public StatusBarVisibilityBridge(View statusBarView, StatusBarController statusBarController) {
    this.statusBarView = statusBarView;
    this.statusBarController = statusBarController;
  }


  @Override
  public final Object call(WebView view, JSONObject param, Continuation continuation) throws JSONException {
    // getBoolean throws JSONException when the key is missing or is not a boolean, so a malformed
    // call fails before anything is posted.
    boolean visibility = param.getBoolean("statusBarVisible");
    statusBarView.post(new o0O000O_2(statusBarController, visibility, statusBarView, 3));
    // The empty reply goes back at once, before the posted task runs, so the page learns nothing
    // about whether the change took effect.
    return new JSONObject();
  }
}
