/*
 * Deferred action on the general browser activity, chosen by a kind code: 0 applies the WebView's
 * Y origin, 1 closes the browser page, and any other value clears the skip-back-navigation flag.
 */
package com.zenreno.smart.refactor.ui.webview;

public final class MallJsRunnable implements Runnable {
    public final GeneralBrowserActivity activity;

    public final int kind;

    public MallJsRunnable(GeneralBrowserActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                GeneralBrowserActivity.applyWebViewOriginY(this.activity);
                break;
            case 1:
                GeneralBrowserActivity.closeBrowserPage(this.activity);
                break;
            default:
                this.activity.setSkipBackNavigation(false);
                break;
        }
    }
}
