/*
 * Intent value carrying the index of the module to select; two such intents are equal exactly when
 * their indexes match.
 */
package com.zenreno.smart.refactor.ui.discover;

import androidx.camera.camera2.internal.OooOO0O_2;

public final class DiscoverMallSelectModuleIntent implements DiscoverMallIntent {
    public final int index;

    public DiscoverMallSelectModuleIntent(int i) {
        this.index = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DiscoverMallSelectModuleIntent) && this.index == ((DiscoverMallSelectModuleIntent) obj).index;
    }

    public final int hashCode() {
        // Consistent with equals: equal indexes give equal hashes, for example index 3 hashes to
        // 3.
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return OooOO0O_2.OooO0oO(this.index, "SelectModule(index=", ")");
    }
}
