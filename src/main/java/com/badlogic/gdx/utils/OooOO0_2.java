package com.badlogic.gdx.utils;

/**
 * Base64 helpers for the map code: OooO00o decodes a base64 string (as the device sends map
 * images) with libGDX's Base64Coder; an empty string gives no bytes.
 */
public final class OooOO0_2 {
    private OooOO0_2() {
    }

    public static byte[] OooO00o(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return new byte[0];
        }
        return Base64Coder.decode(encoded);
    }
}
