/*
 * Mirrors WebView load progress onto the agreement screen's shared progress bar. Type 0 updates
 * the bar only while the pager is not on page 0, and any other type only while it is not on page
 * 1. At 100 the bar is set invisible (4), otherwise visible (0), and its progress value is set
 * either way.
 */
package com.zenreno.smart.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class AgreementChromeClient extends WebChromeClient {
    public final int type;
    public final AgreementActivity activity;

    public AgreementChromeClient(AgreementActivity agreementActivity, int i) {
        super();
        this.type = i;
        this.activity = agreementActivity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        switch (this.type) {
            case 0:
                // Example: progress 40 arriving while page 1 is current makes the bar visible at
                // 40, but the same event while page 0 is current changes nothing.
                if (this.activity.viewPager.getCurrentItem() != 0) {
                    if (i == 100) {
                        this.activity.progressBar.setVisibility(4);
                    } else {
                        this.activity.progressBar.setVisibility(0);
                    }
                    this.activity.progressBar.setProgress(i);
                }
                break;
            default:
                // Same as the type 0 branch, with the page test flipped to index 1.
                if (this.activity.viewPager.getCurrentItem() != 1) {
                    if (i == 100) {
                        this.activity.progressBar.setVisibility(4);
                    } else {
                        this.activity.progressBar.setVisibility(0);
                    }
                    this.activity.progressBar.setProgress(i);
                }
                break;
        }
    }
}
