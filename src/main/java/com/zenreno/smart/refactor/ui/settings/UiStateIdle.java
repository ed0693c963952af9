/*
 * Stands for a fixed idle UI state: isLoading always reports false, whatever flag the constructor
 * passes to FlagHolder.
 */
package com.zenreno.smart.refactor.ui.settings;

import com.zenreno.smart.refactor.ui.FlagHolder;

public final class UiStateIdle extends FlagHolder {
    public UiStateIdle(boolean z) {
        super(z);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Every UiStateIdle equals every other one, so the constructor flag never affects
        // equality.
        if (!(obj instanceof UiStateIdle)) return false;
        return true;
    }

    public final int hashCode() {
        // A constant hash keeps hashing consistent with equals, because all instances compare
        // equal.
        return Boolean.hashCode(false);
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    public final String toString() {
        return "UiState(isLoading=false)";
    }
}
