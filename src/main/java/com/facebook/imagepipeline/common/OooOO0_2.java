package com.facebook.imagepipeline.common;

/** The rotations a picture request takes: {@code OooO0o0} turns the picture as its EXIF orientation says. */
public final class OooOO0_2 {
    public static final RotationOptions OooO0o0 = RotationOptions.autoRotate();

    private OooOO0_2() {
    }
}
