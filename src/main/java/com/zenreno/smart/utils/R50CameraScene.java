/*
 * A fixed permission scene with one permission entry, one request code and the name R50Camera.
 * Equality is by type, so every R50CameraScene equals INSTANCE, and hashCode returns one constant
 * to agree with that.
 */
package com.zenreno.smart.utils;

public final class R50CameraScene implements PermissionScene {
    public static final R50CameraScene INSTANCE = new R50CameraScene();

    @Override
    public Integer[] getPermissions() {
        return new Integer[]{2131820959};
    }

    @Override
    public int getRequestCode() {
        return 2131821229;
    }

    @Override
    public String toString() {
        return "R50Camera";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof R50CameraScene)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1417302259;
    }
}
