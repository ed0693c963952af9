/*
 * Stateless singleton page that opens the home screen on the mall or message tab through
 * openHomeTab. Because it holds no state, equals accepts any instance of the class, hashCode
 * returns a fixed constant, and toString gives the label HomeTabMall.
 */
package com.zenreno.smart.refactor.usecase;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.refactor.ui.home.HomeViewModel;

public final class MallHomeTabUseCase extends AppPage {
    public static final MallHomeTabUseCase INSTANCE;

    static {
        INSTANCE = new MallHomeTabUseCase();
    }

    @Override
    public final void navigate(FragmentActivity activity) {
        activity.getClass();
        openHomeTab(activity, HomeViewModel.TabID.TAB_MESSAGE_OR_MALL);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MallHomeTabUseCase) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -1947742185;
    }

    @Override
    public final String toString() {
        return "HomeTabMall";
    }
}
