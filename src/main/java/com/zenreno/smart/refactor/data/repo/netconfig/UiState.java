/*
 * Forwards its flag to FlagHolder but fixes isLoading at false, and the final modifier stops
 * subclasses from changing that.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

import com.zenreno.smart.refactor.ui.FlagHolder;

/**
 * Base class for UI states.
 */
public class UiState extends FlagHolder {
    @Override
    public final boolean isLoading() {
        return false;
    }

    public UiState(boolean z) {
        super(z);
    }
}
