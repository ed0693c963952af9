package com.facebook.imagepipeline.request;

/** The picture request for an address, or null for none. */
public final class OooO0OO_2 {
    private OooO0OO_2() {
    }

    public static ImageRequest fromUri(String uri) {
        return ImageRequest.fromUri(uri);
    }
}
