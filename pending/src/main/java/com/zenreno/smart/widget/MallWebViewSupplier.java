/*
 * Supplies one of two views from a MallDayNightWebView on demand: invoke() builds the error view
 * when kind is 0 and the loading view for any other kind.
 */
package com.zenreno.smart.widget;

import kotlin.jvm.functions.Function0;

public final class MallWebViewSupplier implements Function0 {
    public final int kind;
    public final MallDayNightWebView webView;

    public MallWebViewSupplier(MallDayNightWebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MallDayNightWebView.createErrorView(this.webView);
            default:
                return MallDayNightWebView.createLoadingView(this.webView);
        }
    }
}
