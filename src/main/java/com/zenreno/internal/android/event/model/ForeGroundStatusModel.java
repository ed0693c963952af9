/*
 * Immutable event holding one final flag, set at construction and read through isForeground.
 */
package com.zenreno.internal.android.event.model;

public class ForeGroundStatusModel {
    private final boolean isForeground;

    public ForeGroundStatusModel(boolean isForeground) {
        this.isForeground = isForeground;
    }

    public boolean isForeground() {
        return isForeground;
    }
}
