/*
 * Immutable value that holds a device model and two pairing type strings. Its equality, hashing
 * and text form are all built from these three fields.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.OooO0o_2;

public final class PairingDimensions {
    public final String model;
    public final String pairTransmissionType;
    public final String pairEntryType;

    public PairingDimensions(String model, String pairTransmissionType, String pairEntryType) {
        this.model = model;
        this.pairTransmissionType = pairTransmissionType;
        this.pairEntryType = pairEntryType;
    }

    @Override
    public final String toString() {
        // Builds the text from the three fields in declaration order, using the imported string
        // helpers.
        return OooOO0O_2.OooOOo0(OooOO0O_2.OooOo("PairingDimensions(model=", this.model, ", pairTransimissionType=", this.pairTransmissionType, ", pairEntryType="), this.pairEntryType, ")");
    }

    @Override
    public final int hashCode() {
        // Combines the hashes of all three fields through the imported helper, so every field must
        // be non-null, which equals also assumes.
        return this.pairEntryType.hashCode() + OooO0o_2.OooO0o(this.model.hashCode() * 31, 31, this.pairTransmissionType);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PairingDimensions)) return false;
        PairingDimensions od = (PairingDimensions) other;
        return (((this.model.equals(od.model)) && this.pairTransmissionType.equals(od.pairTransmissionType)) && this.pairEntryType.equals(od.pairEntryType));
    }
}
