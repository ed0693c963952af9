/*
 * When the user switches pages, syncs the shared progress bar with the selected page's WebView.
 * The bar is hidden if that WebView reports progress 100 and shown otherwise. Scroll callbacks do
 * nothing.
 */
package com.zenreno.smart.activity;

import androidx.viewpager.widget.ViewPager;

public final class AgreementPageChangeListener implements ViewPager.OnPageChangeListener {

    public final AgreementActivity activity;

    public AgreementPageChangeListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float f, int i) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        AgreementActivity activity = this.activity;
        // Index 0 reads the primary WebView, and every other index falls through to the secondary
        // one, matching the adapter's two pages.
        if (i == 0) {
            if (activity.primaryWebView.getProgress() == 100) {
                activity.progressBar.setVisibility(4);
                return;
            } else {
                activity.progressBar.setVisibility(0);
                return;
            }
        }
        if (activity.secondaryWebView.getProgress() == 100) {
            activity.progressBar.setVisibility(4);
        } else {
            activity.progressBar.setVisibility(0);
        }
    }
}
