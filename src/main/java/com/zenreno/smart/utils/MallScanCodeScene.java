/*
 * A fixed permission scene with one permission entry, one request code and the name MallScanCode.
 * Equality is by type, so every MallScanCodeScene equals INSTANCE, and hashCode returns one
 * constant to agree with that.
 */
package com.zenreno.smart.utils;

public final class MallScanCodeScene implements PermissionScene {
    public static final MallScanCodeScene INSTANCE = new MallScanCodeScene();

    @Override
    public Integer[] getPermissions() {
        return new Integer[]{2131820958};
    }

    @Override
    public int getRequestCode() {
        return 2131821228;
    }

    @Override
    public String toString() {
        return "MallScanCode";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MallScanCodeScene)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -460707997;
    }
}
