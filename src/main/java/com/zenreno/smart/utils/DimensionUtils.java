package com.zenreno.smart.utils;

import java.util.HashMap;

/** Size checks and 16-bit little-endian PCM helpers. */
public final class DimensionUtils {

    /** Values kept per key for the running process; cleared with it. */
    public static final HashMap<String, Object> cache = new HashMap<>();

    private DimensionUtils() {}

    /** [dp] in pixels on the screen in front. */
    public static int dpToPx(int dp) {
        return AppUiUtils.dpToPx(dp);
    }

    /** A size must not be negative. */
    public static void validate(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("negative size: " + value);
        }
    }

    /** One stream alone: its whole 16-bit samples, a trailing odd byte dropped. */
    public static byte[] normalizePcm(byte[] data) {
        int length = data.length & ~1;
        byte[] out = new byte[length];
        System.arraycopy(data, 0, out, 0, length);
        return out;
    }

    /** Two streams mixed sample by sample; the shorter one is padded with silence. */
    public static byte[] mixPcm(byte[] first, byte[] second) {
        int length = Math.max(first.length, second.length) & ~1;
        byte[] out = new byte[length];
        for (int i = 0; i < length; i += 2) {
            int sum = sample(first, i) + sample(second, i);
            if (sum > Short.MAX_VALUE) {
                sum = Short.MAX_VALUE;
            } else if (sum < Short.MIN_VALUE) {
                sum = Short.MIN_VALUE;
            }
            out[i] = (byte) sum;
            out[i + 1] = (byte) (sum >> 8);
        }
        return out;
    }

    private static int sample(byte[] data, int offset) {
        if (offset + 1 >= data.length) {
            return 0;
        }
        return (short) ((data[offset] & 0xFF) | (data[offset + 1] << 8));
    }
}
