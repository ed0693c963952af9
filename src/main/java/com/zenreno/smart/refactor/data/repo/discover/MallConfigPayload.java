/*
 * Holds a mall type and its module list as a value object, with equality, hashing and the string
 * form all built from those two fields.
 */
package com.zenreno.smart.refactor.data.repo.discover;

import java.util.ArrayList;

public final class MallConfigPayload {
    public final String mallType;
    public final ArrayList modules;

    public MallConfigPayload(String mallType, ArrayList modules) {
        this.mallType = mallType;
        this.modules = modules;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check returns true at once; otherwise both fields must match, with modules
        // compared element by element in order.
        if (this != other) {
            if (other instanceof MallConfigPayload) {
                MallConfigPayload mallConfigPayload = (MallConfigPayload) other;
                if (this.mallType.equals(mallConfigPayload.mallType) && this.modules.equals(mallConfigPayload.modules)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null for this and for equals; for example, a mallType hash of 2
        // and a modules hash of 5 give 67.
        return (this.mallType.hashCode() * 31) + this.modules.hashCode();
    }

    @Override
    public final String toString() {
        return "MallConfigPayload(mallType=" + this.mallType + ", modules=" + this.modules + ")";
    }
}
