/*
 * Holds the views of the single-agreement page: a LinearLayout root, a frame container, the
 * included toolbar's own binding and a DayNightWebView. It stores only the references passed to
 * its constructor, and getRoot returns the root.
 */
package com.zenreno.smart.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_agreement_single.xml: the page container, its toolbar and the agreement web view.
 */
public final class ActivityAgreementSingleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final databinding.ToolbarBinding toolbar;

    @NonNull
    public final com.zenreno.smart.widget.DayNightWebView webView;

    /**
     * The caller finds and passes every view; each is marked non-null.
     */
    public ActivityAgreementSingleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull databinding.ToolbarBinding toolbar, @NonNull com.zenreno.smart.widget.DayNightWebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
