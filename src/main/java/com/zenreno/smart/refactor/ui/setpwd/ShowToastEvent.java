/*
 * Wraps a Tips value as a set-password screen event, and its equality and hash depend only on that
 * tip, so two events holding equal tips are interchangeable.
 */
package com.zenreno.smart.refactor.ui.setpwd;

import com.zenreno.smart.refactor.extensions.Tips;

public final class ShowToastEvent implements SetPasswordVideModel.Event {
    public final Tips tip;

    public ShowToastEvent(Tips tips) {
        tip = tips;
    }

    /**
     * Returns true for the same instance, otherwise only for another ShowToastEvent whose tip
     * equals this one's tip.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShowToastEvent) {
                ShowToastEvent that = (ShowToastEvent) other;
                if (tip.equals(that.tip)) return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return tip.hashCode();
    }

    public final String toString() {
        return "ShowToast(tip=" + tip + ")";
    }
}
