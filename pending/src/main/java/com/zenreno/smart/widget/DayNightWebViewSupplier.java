/*
 * A Kotlin Function0 that, on invoke, has DayNightWebView inflate an error view for the stored web
 * view when type is 0, and a loading view for any other type.
 */
package com.zenreno.smart.widget;

import kotlin.jvm.functions.Function0;

public final class DayNightWebViewSupplier implements Function0<Object> {
    public final int type;
    public final DayNightWebView webView;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return DayNightWebView.inflateErrorView(this.webView);
            default:
                return DayNightWebView.inflateLoadingView(this.webView);
        }
    }

    public DayNightWebViewSupplier(DayNightWebView dayNightWebView, int i) {
        this.type = i;
        this.webView = dayNightWebView;
    }
}
