/*
 * Stand-in for jPCT-AE's Object3D (com.threed:jpct-ae, not served by any registry; the engine needs OpenGL ES): a
 * mesh of triangles with its origin, its rotation about X and Z and its child objects, kept as the scene is built.
 */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class Object3D {
    /** One triangle: three corners with their texture coordinates (u, v). */
    public static final class Triangle {
        public final SimpleVector[] corners;
        public final float[] uv;

        Triangle(SimpleVector a, SimpleVector b, SimpleVector c, float[] uv) {
            this.corners = new SimpleVector[]{new SimpleVector(a), new SimpleVector(b), new SimpleVector(c)};
            this.uv = uv;
        }
    }

    public final List<Triangle> triangles = new ArrayList<>();
    public final List<Object3D> children = new ArrayList<>();
    public final SimpleVector origin = new SimpleVector();
    public float rotationX;
    public float rotationZ;
    public boolean built;
    private final int maxTriangles;

    public Object3D(int maxTriangles) {
        this.maxTriangles = maxTriangles;
    }

    /** An object with no mesh, only there to carry children. */
    public static Object3D createDummyObj() {
        return new Object3D(0);
    }

    /** One object holding the triangles of all [objects]. */
    public static Object3D mergeAll(Object3D[] objects) {
        int count = 0;
        for (Object3D o : objects) count += o.triangles.size();
        Object3D merged = new Object3D(count);
        for (Object3D o : objects) merged.triangles.addAll(o.triangles);
        return merged;
    }

    /** Adds a triangle; false when the mesh already holds as many as it was made for. */
    public boolean addTriangle(SimpleVector a, float ua, float va, SimpleVector b, float ub, float vb, SimpleVector c, float uc, float vc) {
        if (maxTriangles > 0 && triangles.size() >= maxTriangles) return false;
        triangles.add(new Triangle(a, b, c, new float[]{ua, va, ub, vb, uc, vc}));
        return true;
    }

    /** A copy of this object sharing nothing with it: the mesh, origin and rotation (not the children). */
    public Object3D cloneObject() {
        Object3D copy = new Object3D(maxTriangles);
        copy.triangles.addAll(triangles);
        copy.origin.set(origin);
        copy.rotationX = rotationX;
        copy.rotationZ = rotationZ;
        return copy;
    }

    public void setOrigin(SimpleVector origin) {
        this.origin.set(origin);
    }

    public void rotateX(float radians) {
        rotationX += radians;
    }

    public void rotateZ(float radians) {
        rotationZ += radians;
    }

    public void addChild(Object3D child) {
        if (child != null) children.add(child);
    }

    /** Drops what only editing needs (a no-op here: the stand-in keeps the mesh as it is). */
    public void strip() {
    }

    /** Makes the mesh ready to be drawn. */
    public void build() {
        built = true;
    }
}
