/*
 * Intent value reporting a web navigation change: whether back navigation is possible, the page
 * title and the URL, compared field by field.
 */
package com.zenreno.smart.refactor.ui.discover;

import androidx.camera.camera2.internal.OooOO0O_2;

public final class DiscoverMallWebNavigationIntent implements DiscoverMallIntent {
    public final boolean canGoBack;
    public final String title;
    public final String url;

    public DiscoverMallWebNavigationIntent(boolean z, String str, String str2) {
        this.canGoBack = z;
        this.title = str;
        this.url = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiscoverMallWebNavigationIntent)) {
            return false;
        }
        DiscoverMallWebNavigationIntent discoverMallWebNavigationIntent = (DiscoverMallWebNavigationIntent) obj;
        // title and url must be non-null, because equals and hashCode call methods on them.
        return this.canGoBack == discoverMallWebNavigationIntent.canGoBack && this.title.equals(discoverMallWebNavigationIntent.title) && this.url.equals(discoverMallWebNavigationIntent.url);
    }

    public final int hashCode() {
        // For example, with canGoBack false (1237), a title hash of 5 and a URL hash of 7, the
        // result is (1237*31+5)*31+7 = 1188919.
        int titleHash = (Boolean.hashCode(this.canGoBack) * 31 + this.title.hashCode()) * 31;
        return this.url.hashCode() + titleHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("WebNavigationChanged(canGoBack=");
        sb.append(this.canGoBack);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", url=");
        return OooOO0O_2.OooOOo0(sb, this.url, ")");
    }
}
