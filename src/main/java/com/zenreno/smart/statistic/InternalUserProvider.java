/*
 * Reads the initializer's flag on every invoke() rather than caching it, so each call reflects the
 * latest value. Mode 0 is registered as the global base-info provider and mode 1 is passed to the
 * track augmentor.
 */
package com.zenreno.smart.statistic;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the internal-user flag: as a single-entry map for mode 0, as a Boolean otherwise.
 */
public final class InternalUserProvider implements Function0 {
    public final int mode;
    public final InternalUserTrackAugmentorInitializer initializer;

    public InternalUserProvider(InternalUserTrackAugmentorInitializer initializer, int mode) {
        this.mode = mode;
        this.initializer = initializer;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Boolean.TRUE.equals treats null as false, so a flag that is null or false gives
                // {"internal_user": "false"}.
                String value = Boolean.TRUE.equals(initializer.getInitialized()) ? "true" : "false";
                return MapsKt.mapOf(new Pair<>("internal_user", value));
            }
            default:
                // Returns a Boolean rather than the string form that mode 0 puts into its map.
                return Boolean.TRUE.equals(initializer.getInitialized());
        }
    }

}
