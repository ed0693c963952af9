/*
 * Runnable that carries one WebView navigation change (can-go-back flag, title, URL) and, when
 * run, passes it to the mall view model's onEvent as a DiscoverMallWebNavigationIntent.
 */
package com.zenreno.smart.refactor.ui.discover;

public final class DiscoverMallNavigateTask implements Runnable {
    public final DiscoverMallFragment fragment;
    public final boolean canGoBack;
    public final String title;
    public final String url;

    public DiscoverMallNavigateTask(DiscoverMallFragment fragment, boolean canGoBack, String title, String url) {
        this.fragment = fragment;
        this.canGoBack = canGoBack;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void run() {
        this.fragment.getViewModel().onEvent(new DiscoverMallWebNavigationIntent(this.canGoBack, this.title, this.url));
    }
}
