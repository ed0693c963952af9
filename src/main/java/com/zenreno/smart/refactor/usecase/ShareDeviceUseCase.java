/*
 * Stateless singleton page that opens the React page named RRDeviceShare with no data bundle. Any
 * two instances compare equal, the hash is a fixed constant, and toString gives DeviceShare.
 */
package com.zenreno.smart.refactor.usecase;

import androidx.fragment.app.FragmentActivity;

public final class ShareDeviceUseCase extends AppPage {
    public static final ShareDeviceUseCase INSTANCE;

    static {
        ShareDeviceUseCase shareDeviceUseCase = new ShareDeviceUseCase();
        INSTANCE = shareDeviceUseCase;
    }

    @Override
    public final void navigate(FragmentActivity activity) {
        activity.getClass();
        openReactPage(activity, "RRDeviceShare", null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ShareDeviceUseCase) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -1561528874;
    }

    @Override
    public final String toString() {
        return "DeviceShare";
    }
}
