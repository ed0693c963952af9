/*
 * Holds a single flag, `inboxRedDot`, with false passed to FlagHolder. `equals`, `hashCode` and
 * `toString` depend only on that flag, so any two instances with the same value are equal and
 * share a hash.
 */
package com.zenreno.smart.refactor.ui.home;

import com.zenreno.smart.refactor.ui.FlagHolder;

public final class UiState extends FlagHolder {

    public final boolean inboxRedDot;

    public UiState(boolean inboxRedDot) {
        super(false);
        this.inboxRedDot = inboxRedDot;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UiState)) {
            return false;
        } else {
            UiState o = (UiState)other;
            if (this.inboxRedDot != o.inboxRedDot) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.inboxRedDot);
    }


    @Override
    public final String toString() {
        // Produces "UiState(inboxRedDot=true)" or "UiState(inboxRedDot=false)".
        return "UiState(inboxRedDot=" + this.inboxRedDot + ")";
    }
}
