/*
 * Turns a bottom-bar tab click on the home screen into a HomeViewModel tab switch. For the third
 * tab it then does extra work depending on the current UI state. If the mall is shown, it runs a
 * script in a DiscoverMallFragment's WebView. Otherwise it marks the inbox dot as read.
 */
package com.zenreno.smart.activity;

import android.webkit.WebView;

import com.zenreno.smart.fragment.MallFragment;
import com.zenreno.smart.refactor.ui.discover.DiscoverMallFragment;
import com.zenreno.smart.refactor.ui.home.BottomBarController;
import com.zenreno.smart.refactor.ui.home.HomeUiState;
import com.zenreno.smart.refactor.ui.home.HomeViewModel;

import app.logging.Logger2;

/**
 * Handles bottom bar tab clicks on the home screen.
 */
public final class HomeTabClickListener implements BottomBarController.BottomBarItemClickListener {

    public final HomeActivity homeActivity;

    public HomeTabClickListener(HomeActivity homeActivity) {
        super();
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTabClick(HomeViewModel.TabID tabId) {
        Logger2.log("HomeActivity", "BottomBarItemClickListener onTabClick, tab=" + tabId);
        // Branches on the enum's declaration position. Any ordinal other than 1, 2 or 3 only
        // produces the log line above.
        int order = tabId.ordinal();
        HomeActivity homeActivity;
        if (order == 1) {
            homeActivity = this.homeActivity;
            homeActivity.homeViewModel.switchTab(HomeViewModel.TabID.TAB_MY_DEVICE, true);
        } else if (order == 2) {
            homeActivity = this.homeActivity;
            homeActivity.homeViewModel.switchTab(HomeViewModel.TabID.TAB_PERSONAL_CENTER, true);
        } else if (order == 3) {
            // The tab is switched first, and the state is read afterwards.
            this.homeActivity.homeViewModel.switchTab(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL, true);
            // The showMall field of the current UI state decides whether the third tab is treated
            // as the mall or as the inbox.
            if (((HomeUiState) this.homeActivity.homeViewModel.getState().getValue()).showMall) {
                androidx.fragment.app.Fragment fragment = this.homeActivity.getSupportFragmentManager()
                        .findFragmentByTag(HomeViewModel.TabID.TAB_MESSAGE_OR_MALL.toString());
                if (fragment instanceof MallFragment) {
                } else if (fragment instanceof DiscoverMallFragment) {
                    DiscoverMallFragment discoverMallFragment = (DiscoverMallFragment) fragment;
                    // The fragment's WebView can be null, so the script runs only when the view
                    // exists. The null callback discards the script's result.
                    WebView webView = discoverMallFragment.getWebHolder().webView;
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:userClickMallTab()", null);
                    }
                }
            } else {
                // With the mall hidden, clicking this tab marks the home inbox dot as read.
                this.homeActivity.homeTabsViewModel.homeInboxDotRead();
            }
        }
    }
}
