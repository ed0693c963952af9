/*
 * Holds a mesh's point list and triangle index list as a value, with equality, hashing and text
 * all built from both fields.
 */
package com.zenreno.smart.react.mapv2.view;

import java.util.List;

import textutil.ConfigLookupUtil;

public final class RoomMeshGeometry {
    public final Object points;
    public final Object triangleIndices;

    public RoomMeshGeometry(List list, List list2) {
        this.points = list;
        this.triangleIndices = list2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomMeshGeometry)) {
            return false;
        }
        RoomMeshGeometry roomMeshGeometry = (RoomMeshGeometry) obj;
        // Points are compared first, and the indices are compared only when the points match.
        if (!this.points.equals(roomMeshGeometry.points)) {
            return false;
        }
        return this.triangleIndices.equals(roomMeshGeometry.triangleIndices);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RoomBaseMeshGeometry(points=");
        sb.append(this.points);
        sb.append(", triangleIndices=");
        return ConfigLookupUtil.appendAndBuild(sb, this.triangleIndices, ")");
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * points hash + indices hash, so hashes 2 and 5 give 67; objects that are
        // equal by equals always get equal hashes.
        return this.triangleIndices.hashCode() + ((this.points.hashCode() + 0) * 31);
    }
}
