/*
 * Immutable value pair of a points list and a triangle-index list. equals and hashCode are defined
 * over both, so it can serve as a map key.
 */
package com.zenreno.smart.react.mapv2.view;

import java.util.List;

public final class RRPluginRuntimeTurboModuleCompanion {
    public final Object points;
    public final Object triangleIndices;

    public RRPluginRuntimeTurboModuleCompanion(List list, List list2) {
        this.points = list;
        this.triangleIndices = list2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RRPluginRuntimeTurboModuleCompanion)) {
            return false;
        }
        RRPluginRuntimeTurboModuleCompanion other = (RRPluginRuntimeTurboModuleCompanion) obj;
        // Equality requires both fields to be equal by their own equals, so two instances built
        // from equal lists compare equal.
        return this.points.equals(other.points) && this.triangleIndices.equals(other.triangleIndices);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The points hash is weighted by 31 and added to the triangles hash. For example, a points
        // hash of 2 and a triangles hash of 5 give 5 + 62 = 67.
        return this.triangleIndices.hashCode() + (this.points.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "RoomBaseMeshGeometry(points=" + this.points + ", triangleIndices=" + this.triangleIndices + ")";
    }
}
