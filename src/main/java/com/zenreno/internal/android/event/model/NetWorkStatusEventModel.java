package com.zenreno.internal.android.event.model;

/**
 * Immutable event holding whether the network is available.
 */
public class NetWorkStatusEventModel {
    private final boolean isAvailable;

    public NetWorkStatusEventModel(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isAvailable() {
        return isAvailable;
    }
}
