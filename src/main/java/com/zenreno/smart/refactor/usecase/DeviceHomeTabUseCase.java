/*
 * Stateless singleton page that opens the home screen on the device tab through openHomeTab.
 * Because it holds no state, equals accepts any instance of the class, hashCode returns a fixed
 * constant, and toString gives the label HomeTabDevice.
 */
package com.zenreno.smart.refactor.usecase;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.refactor.ui.home.HomeViewModel;

public final class DeviceHomeTabUseCase extends AppPage {
    public static final DeviceHomeTabUseCase INSTANCE;

    static {
        INSTANCE = new DeviceHomeTabUseCase();
    }

    @Override
    public final void navigate(FragmentActivity activity) {
        activity.getClass();
        openHomeTab(activity, HomeViewModel.TabID.TAB_MY_DEVICE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DeviceHomeTabUseCase) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 571831193;
    }

    @Override
    public final String toString() {
        return "HomeTabDevice";
    }
}
