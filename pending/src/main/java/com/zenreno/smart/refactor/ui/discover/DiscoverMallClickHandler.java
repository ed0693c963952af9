/*
 * Click callback for the mall fragment whose fixed type picks the reaction. Type 0 sends a retry
 * intent, with the scene chosen from the current UI state. Types 1 and 2 hide progress and send a
 * refresh or an agreement-signing intent. Any other value steps the embedded WebView back one
 * page. The invoke argument is ignored, and Unit.INSTANCE is returned on every path, which fits
 * Kotlin's one-argument callback shape.
 */
package com.zenreno.smart.refactor.ui.discover;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DiscoverMallClickHandler implements Function1 {
    /**
     * Set once at construction; any value other than 0, 1 and 2 falls to the WebView back branch.
     */
    public final int type;
    public final DiscoverMallFragment fragment;

    public DiscoverMallClickHandler(DiscoverMallFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                DiscoverMallFragment discoverMallFragment = this.fragment;
                DiscoverMallUiState discoverMallUiState = (DiscoverMallUiState) discoverMallFragment.getViewModel().uiState.getValue();
                // A network error wins over a token retry, and GeneralError covers everything
                // else, including a null state. A state that reports both a network error and a
                // token failure sends NetworkError.
                RetryScene retryScene = RetryScene.GeneralError;
                if (discoverMallUiState != null && discoverMallUiState.showNetworkError()) {
                    retryScene = RetryScene.NetworkError;
                } else if (discoverMallUiState != null && discoverMallUiState.shouldShowTokenRetry()) {
                    retryScene = RetryScene.TokenLoadFailed;
                }
                discoverMallFragment.getViewModel().sendIntent(new DiscoverMallRetryIntent(retryScene));
                break;
            }
            case 1: {
                DiscoverMallFragment discoverMallFragment = this.fragment;
                discoverMallFragment.hideProgress();
                discoverMallFragment.getViewModel().sendIntent(DiscoverMallRefreshIntent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                DiscoverMallFragment discoverMallFragment = this.fragment;
                discoverMallFragment.hideProgress();
                discoverMallFragment.getViewModel().sendIntent(DiscoverMallSignAgreementIntent.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                DiscoverMallFragment discoverMallFragment = this.fragment;
                WebView webView = discoverMallFragment.getWebHolder().webView;
                // A null WebView, or one with no history, makes the back press do nothing here;
                // the holder's WebView is read and null-checked again before goBack.
                if (webView != null && webView.canGoBack()) {
                    WebView currentWebView = discoverMallFragment.getWebHolder().webView;
                    if (currentWebView != null) {
                        currentWebView.goBack();
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
