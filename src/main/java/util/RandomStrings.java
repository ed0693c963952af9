package util;

/** Random strings of letters and digits (the sign key's nonce). */
public final class RandomStrings {
    private RandomStrings() {
    }

    public static String randomString(int length) {
        return com.zenreno.internal.common.util.ClickListener2.randomString(length);
    }
}
