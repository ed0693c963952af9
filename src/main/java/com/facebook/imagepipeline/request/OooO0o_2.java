package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.RotationOptions;

/** A picture request to be built for a source: its rotation ({@code OooO0o0}), then the request ({@code OooO00o}). */
public final class OooO0o_2 {
    private final Uri source;
    public RotationOptions OooO0o0 = RotationOptions.autoRotate();

    private OooO0o_2(Uri source) {
        this.source = source;
    }

    public static OooO0o_2 OooO0Oo(Uri source) {
        return new OooO0o_2(source);
    }

    public ImageRequest OooO00o() {
        return ImageRequestBuilder.newBuilderWithSource(source).setRotationOptions(OooO0o0).build();
    }
}
