/*
 * Holds a status key and an icon key as one value, with equality and hashing based on both fields,
 * so it can serve as a map key or set member.
 */
package com.zenreno.smart.status.transformer;

import androidx.camera.camera2.internal.OooOO0O_2;

public final class StatusIconKey {
    public final String statusKey;
    public final String iconKey;

    public StatusIconKey(String statusKey, String iconKey) {
        this.statusKey = statusKey;
        this.iconKey = iconKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Field order matters: ("a", "b") does not equal ("b", "a").
        return (other instanceof StatusIconKey) && this.statusKey.equals(((StatusIconKey) other).statusKey) && this.iconKey.equals(((StatusIconKey) other).iconKey);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * statusKey hash + iconKey hash, which matches equals.
        return this.iconKey.hashCode() + (this.statusKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return OooOO0O_2.OooOOO("Res(statusKey=", this.statusKey, ", iconKey=", this.iconKey, ")");
    }
}
