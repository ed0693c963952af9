/*
 * A loading-state value whose isLoading always returns false, whatever flag its constructor passes
 * to FlagHolder. equals, hashCode and toString ignore that flag too, so every instance equals
 * every other.
 */
package com.zenreno.smart.refactor.ui.mall;

import androidx.annotation.NonNull;

import com.zenreno.smart.refactor.ui.FlagHolder;

public final class UiStateNotLoading extends FlagHolder {
    public UiStateNotLoading(boolean isLoading) {
        super(isLoading);
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @NonNull
    @Override
    public final String toString() {
        return "UiState(isLoading=false)";
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiStateNotLoading)) {
            return false;
        }
        return true;
    }
}
