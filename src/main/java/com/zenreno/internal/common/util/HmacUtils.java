package com.zenreno.internal.common.util;

/**
 * Names of the HMAC algorithms the SDK signs with, as javax.crypto.Mac knows them.
 */
public final class HmacUtils {
    private HmacUtils() {
    }

    public enum HmacAlgorithms {
        HMAC_SHA_256("HmacSHA256");

        private final String algorithm;

        HmacAlgorithms(String algorithm) {
            this.algorithm = algorithm;
        }

        public String getName() {
            return algorithm;
        }
    }
}
