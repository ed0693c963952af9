/*
 * Stateless singleton page that opens the React page named RRFirewareUpdate with no data bundle.
 * Any two instances compare equal, the hash is a fixed constant, and toString gives
 * FirmwareUpgrade; navigate throws on a null activity before it launches anything.
 */
package com.zenreno.smart.refactor.usecase;

import androidx.fragment.app.FragmentActivity;

public final class FirmwareUpgradeUseCase extends AppPage {
    public static final FirmwareUpgradeUseCase INSTANCE;

    static {
        FirmwareUpgradeUseCase firmwareUpgradeUseCase = new FirmwareUpgradeUseCase();
        INSTANCE = firmwareUpgradeUseCase;
    }

    @Override
    public final void navigate(FragmentActivity activity) {
        activity.getClass();
        openReactPage(activity, "RRFirewareUpdate", null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof FirmwareUpgradeUseCase) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -2070564850;
    }

    @Override
    public final String toString() {
        return "FirmwareUpgrade";
    }
}
