package com.badlogic.gdx.math;

/** Shared scratch vectors of the math helpers; each user overwrites them, none keeps a value. */
public final class ScratchVectors {
    public static final Vector3 VECTOR3 = new Vector3();

    private ScratchVectors() {
    }
}
