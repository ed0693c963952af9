/*
 * Creates each WebView through RNCWebViewManager, then turns on file access in its settings before
 * returning it, and may replace an already registered module of the same name.
 */
package com.zenreno.smart.react.view;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.reactnativecommunity.webview.RNCWebViewManager;

import reactui.ThemedContext;

public class WebViewManagerFix extends RNCWebViewManager {

	@NonNull
	@Override
	public WebView createViewInstance(ThemedContext context) {
		WebView webView = super.createViewInstance(context);
		webView.getSettings().setAllowFileAccess(true);
		return webView;
	}

	@Override
	public boolean canOverrideExistingModule() {
		return true;
	}
}
