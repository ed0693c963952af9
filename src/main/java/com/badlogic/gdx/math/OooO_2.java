package com.badlogic.gdx.math;

/** Shared scratch vectors of the math helpers; each user overwrites them, none keeps a value. */
public final class OooO_2 {
    public static final Vector3 OooO00o = new Vector3();

    private OooO_2() {
    }
}
