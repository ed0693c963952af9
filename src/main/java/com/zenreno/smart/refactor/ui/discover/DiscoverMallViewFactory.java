/*
 * Zero-argument Kotlin function for the mall fragment whose type picks what invoke builds. Type 0
 * inflates the page layout and binds its required child views into a PageLayoutBinding. Any other
 * value creates the DiscoverMallWebHolder, which connects the fragment's binding views, its
 * WebView cache, two JS handlers, a bridge info function and a shared callbacks object. Both
 * products read their inputs from the fragment passed in at construction.
 */
package com.zenreno.smart.refactor.ui.discover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.PageLayoutBinding;
import com.zenreno.smart.container.web.functions.BridgeInfoFunction;
import kotlin.jvm.functions.Function0;

public final class DiscoverMallViewFactory implements Function0 {
    /**
     * 0 builds the view binding; any other value builds the web holder.
     */
    public final int type;
    public final DiscoverMallFragment fragment;

    public DiscoverMallViewFactory(DiscoverMallFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                PageLayoutBinding binding = null;
                // Inflated without a parent and not attached, so no container supplies layout
                // params. The later cast to FrameLayout throws ClassCastException unless the
                // layout's root is a FrameLayout.
                View root = this.fragment.getLayoutInflater().inflate(2131492987, null, false);
                // missingId is updated before each lookup, so it always holds the ID being
                // searched. If the first two lookups succeed and the third returns null, missingId
                // still holds the third ID when control leaves the nesting, and the failure
                // message names that view.
                int missingId = 2131296357;
                // Each lookup is nested inside the success of the previous one, so a single null
                // skips all later lookups and the binding is never constructed.
                TextView firstTextView = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296357);
                if (firstTextView != null) {
                    missingId = 2131296358;
                    TextView secondTextView = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296358);
                    if (secondTextView != null) {
                        missingId = 2131296467;
                        TextView thirdTextView = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296467);
                        if (thirdTextView != null) {
                            missingId = 2131296468;
                            TextView fourthTextView = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296468);
                            if (fourthTextView != null) {
                                missingId = 2131296532;
                                ConstraintLayout clicksLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296532);
                                if (clicksLayout != null) {
                                    missingId = 2131296543;
                                    FrameLayout contentFrame = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296543);
                                    if (contentFrame != null) {
                                        missingId = 2131296547;
                                        ConstraintLayout downloadBar = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296547);
                                        if (downloadBar != null) {
                                            missingId = 2131296609;
                                            View downloadText = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296609);
                                            if (downloadText != null) {
                                                missingId = 2131296614;
                                                View imageProgress = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296614);
                                                if (imageProgress != null) {
                                                    missingId = 2131296644;
                                                    TextView imageProgressText = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296644);
                                                    if (imageProgressText != null) {
                                                        missingId = 2131296844;
                                                        ProgressBar loadingSpinner = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296844);
                                                        if (loadingSpinner != null) {
                                                            missingId = 2131296893;
                                                            LinearLayout navLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296893);
                                                            if (navLayout != null) {
                                                                missingId = 2131296894;
                                                                View navTabIndicator = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296894);
                                                                if (navTabIndicator != null) {
                                                                    missingId = 2131296895;
                                                                    HorizontalScrollView navTabScrollView = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296895);
                                                                    if (navTabScrollView != null) {
                                                                        missingId = 2131296940;
                                                                        ImageView offerClose = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296940);
                                                                        if (offerClose != null) {
                                                                            missingId = 2131297155;
                                                                            LinearLayout offerLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131297155);
                                                                            if (offerLayout != null) {
                                                                                missingId = 2131297225;
                                                                                View offerSeparator = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131297225);
                                                                                if (offerSeparator != null) {
                                                                                    missingId = 2131297343;
                                                                                    FrameLayout webContainer = androidx.viewbinding.ViewBindings.findChildViewById(root, 2131297343);
                                                                                    if (webContainer != null) {
                                                                                        // Reached only when every lookup found a view; the
                                                                                        // root and children are passed in the binding
                                                                                        // constructor's parameter order.
                                                                                        return new PageLayoutBinding((FrameLayout) root, firstTextView, secondTextView, thirdTextView, fourthTextView, clicksLayout, contentFrame, downloadBar, imageProgress, imageProgressText, loadingSpinner, navLayout, navTabIndicator, navTabScrollView, offerClose, offerLayout, offerSeparator, webContainer);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The message uses getResourceName for the missing ID, which throws
                // Resources.NotFoundException if the ID is not a known resource; the text is then
                // handed to a helper.
                okio.OooO00o_2.OooOO0("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                // binding is never assigned in this branch, so when the helper returns, null is
                // returned.
                return binding;
            }
            default: {
                DiscoverMallFragment discoverMallFragment = this.fragment;
                // The holder receives the binding's banner and contentFrame, the fragment's
                // webViewCache, and DiscoverMallJsHandler instances of types 0 and 1. It also gets
                // a BridgeInfoFunction built with 4 and a new DiscoverMallCallbacks that handles
                // activity results and navigation changes for the same fragment.
                return new DiscoverMallWebHolder(discoverMallFragment, discoverMallFragment.getBinding().banner, discoverMallFragment.getBinding().contentFrame, discoverMallFragment.webViewCache, new DiscoverMallJsHandler(discoverMallFragment, 0), new DiscoverMallJsHandler(discoverMallFragment, 1), new BridgeInfoFunction(4), new DiscoverMallCallbacks(discoverMallFragment));
            }
        }
    }
}
