/*
 * Runnable that changes the home screen's tab bar through static MallJsInterface helpers for one
 * HomeActivity. The type fixed at construction picks the action.
 */
package com.zenreno.smart.container.web;

import com.zenreno.smart.activity.HomeActivity;

public final class HomeActivityTask implements Runnable {

    public final int type;
    public final HomeActivity activity;

    public HomeActivityTask(HomeActivity homeActivity, int i) {
        this.type = i;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        // Type 0 hides the tab bar; any other value, such as 1, shows it.
        switch (this.type) {
            case 0:
                MallJsInterface.hideTabBarOnHome(this.activity);
                return;
            default:
                MallJsInterface.showTabBarOnHome(this.activity);
                return;
        }
    }
}
