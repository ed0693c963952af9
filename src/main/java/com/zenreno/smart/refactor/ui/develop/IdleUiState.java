/*
 * A UI state that always reports not loading. Every instance equals every other, whatever flag the
 * constructor was given, and all share one hash code, so equals and hashCode stay consistent.
 */
package com.zenreno.smart.refactor.ui.develop;

import com.zenreno.smart.refactor.ui.FlagHolder;

public final class IdleUiState extends FlagHolder {
    @Override
    public final boolean isLoading() {
        return false;
    }

    public IdleUiState(boolean z) {
        super(z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof IdleUiState;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "UiState(isLoading=false)";
    }
}
