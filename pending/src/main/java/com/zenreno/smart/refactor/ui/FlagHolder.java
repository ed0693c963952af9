/*
 * Abstract base that carries one boolean, fixed at construction and read through isEnabled.
 */
package com.zenreno.smart.refactor.ui;

public abstract class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean z) {
        this.enabled = z;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
