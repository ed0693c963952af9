/*
 * Stand-in for jPCT-AE's SimpleVector (com.threed:jpct-ae, which no registry serves; its 3D engine needs OpenGL ES,
 * which can't run here): a vector of three floats with the operations the 3D map test page uses.
 */
package com.threed.jpct;

public class SimpleVector {
    public float x;
    public float y;
    public float z;

    public SimpleVector() {
    }

    public SimpleVector(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public SimpleVector(SimpleVector other) {
        set(other);
    }

    public void set(SimpleVector other) {
        x = other.x;
        y = other.y;
        z = other.z;
    }

    public void scalarMul(float factor) {
        x *= factor;
        y *= factor;
        z *= factor;
    }

    public void add(SimpleVector other) {
        x += other.x;
        y += other.y;
        z += other.z;
    }

    /** This vector scaled to length 1 (a zero vector stays zero). */
    public SimpleVector normalize() {
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        return length == 0f ? new SimpleVector(this) : new SimpleVector(x / length, y / length, z / length);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }
}
