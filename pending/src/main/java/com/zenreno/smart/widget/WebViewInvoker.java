/*
 * Wraps a DayNightWebView and a selector index as a no-argument Kotlin function whose result is
 * computed from that view each time invoke runs.
 */
package com.zenreno.smart.widget;

import kotlin.jvm.functions.Function0;

public final class WebViewInvoker implements Function0 {
    public final int index;
    public final DayNightWebView view;

    public WebViewInvoker(DayNightWebView dayNightWebView, int i) {
        this.index = i;
        this.view = dayNightWebView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int selector = index;
        DayNightWebView view2 = this.view;
        switch (selector) {
            // Indices 0 and 2 give the night value; any other index, such as 1 or -1, falls to
            // default and gives the day value.
            case 0:
            case 2:
                return DayNightWebView.createNightValue(view2);
            default:
                return DayNightWebView.createDayValue(view2);
        }
    }
}
