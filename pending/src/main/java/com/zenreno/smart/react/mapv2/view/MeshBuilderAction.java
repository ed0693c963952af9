/*
 * Adds floor polygons to a libGDX MeshPartBuilder. For each RoomBaseMeshGeometry it first creates
 * a vertex for every point and keeps the short that OooO0O0 returns for it. It then passes index
 * triples from the geometry, mapped through those shorts, to OooO00o. Texture coordinates are the
 * point's coordinates divided by the two captured scales.
 */
package com.zenreno.smart.react.mapv2.view;

import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class MeshBuilderAction implements Function1 {
    /**
     * Divisors for u and v; a scale of zero yields infinite or NaN texture coordinates.
     */
    public final float $scaleX;
    public final float $scaleY;
    public final ArrayList<RoomBaseMeshGeometry> $segments;

    public MeshBuilderAction(ArrayList<RoomBaseMeshGeometry> arrayList, float f, float f2) {
        this.$segments = arrayList;
        this.$scaleX = f;
        this.$scaleY = f2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MeshPartBuilder meshPartBuilder = (MeshPartBuilder) obj;
        Iterator<RoomBaseMeshGeometry> it = this.$segments.iterator();
        while (it.hasNext()) {
            RoomBaseMeshGeometry geometry = it.next();
            Iterable<Vector2> list = (Iterable<Vector2>) geometry.points;
            // one floor-level vertex per point, facing up, with scaled texture coordinates
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Vector2 vector2 : list) {
                ModelTypes.Vertex vertex = new ModelTypes.Vertex();
                float f = vector2.x;
                // Map y becomes negative z, so the polygon lies in the x-z plane; for example,
                // point (3,4) becomes (3, 0.02, -4), and with scales 2 and 4 its uv is (1.5, 1).
                vertex.setPosition(f, 0.02f, -vector2.y);
                vertex.normal.set(0.0f, 1.0f, 0.0f);
                vertex.hasUv = true;
                vertex.setUv(f / this.$scaleX, vector2.y / this.$scaleY);
                // Position i in this list belongs to point i, which is how the index triples below
                // find their vertices.
                arrayList.add(Short.valueOf(meshPartBuilder.OooO0O0(vertex)));
            }
            // each complete group of three indices forms a triangle
            for (List list2 : (ArrayList<List>) kotlin.collections.o00Ooo_2.o00000oo((List) geometry.indices, 3, 3)) {
                // A trailing group shorter than three is skipped; each index must be below the
                // geometry's point count, or get throws IndexOutOfBoundsException.
                if (list2.size() == 3) {
                    meshPartBuilder.OooO00o(((Number) arrayList.get(((Number) list2.get(0)).intValue())).shortValue(), ((Number) arrayList.get(((Number) list2.get(1)).intValue())).shortValue(), ((Number) arrayList.get(((Number) list2.get(2)).intValue())).shortValue());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
