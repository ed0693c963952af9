/*
 * Mall intent carrying one module index, compared by value: instances are equal when their indices
 * match, hashed with Integer.hashCode, and printed through a helper with the
 * "ModuleVisible(index=" prefix.
 */
package com.zenreno.smart.refactor.ui.discover;

public final class ModuleVisibleIntent implements DiscoverMallIntent {
    public final int index;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModuleVisibleIntent)) {
            return false;
        }
        return this.index == ((ModuleVisibleIntent) obj).index;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public String toString() {
        return androidx.camera.camera2.internal.OooOO0O_2.OooO0oO(this.index, "ModuleVisible(index=", ")");
    }

    public ModuleVisibleIntent(int index) {
        this.index = index;
    }
}
