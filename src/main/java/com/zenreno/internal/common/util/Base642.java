/*
 * Converts between byte arrays and standard Base64 text with '+', '/' and '=' padding, using two
 * lookup tables filled once in the static initializer. encode turns each three input bytes into
 * four characters and pads a final one or two bytes. decode first strips whitespace, then rebuilds
 * three bytes from each four-character group, handling the last group separately for padding. Both
 * methods return null for null input, and decode rejects malformed text by returning null rather
 * than throwing.
 */
package com.zenreno.internal.common.util;

public abstract class Base642 {
    /**
     * Indexed by ASCII code below 128, each entry holds the character's 6-bit value, or -1 when
     * the character is outside the alphabet.
     */
    public static final byte[] DECODE_TABLE;
    public static final char[] ENCODE_TABLE;

    static {
        byte[] table = new byte[128];
        for (int i = 0; i < 128; i++) {
            table[i] = -1;
        }
        // 'A' to 'Z' (65 to 90) become 0 to 25. Lowercase letters minus 71 give 26 to 51, and
        // digits plus 4 give 52 to 61.
        for (int c = 90; c >= 65; c--) {
            table[c] = (byte) (c - 65);
        }
        for (int c = 122; c >= 97; c--) {
            table[c] = (byte) (c - 71);
        }
        for (int c = 57; c >= 48; c--) {
            table[c] = (byte) (c + 4);
        }
        table[43] = 62;
        table[47] = 63;
        DECODE_TABLE = table;
        // This is the inverse of DECODE_TABLE: index i holds the character whose decode value is
        // i.
        char[] chars = new char[64];
        for (int i = 0; i <= 25; i++) {
            chars[i] = (char) (i + 65);
        }
        int offset = 0;
        for (int i = 26; i <= 51; i++) {
            chars[i] = (char) (offset + 97);
            offset++;
        }
        offset = 0;
        int i = 52;
        while (i <= 61) {
            chars[i] = (char) (offset + 48);
            i++;
            offset++;
        }
        chars[62] = '+';
        chars[63] = '/';
        ENCODE_TABLE = chars;
    }

    
    /**
     * Returns null for a whitespace-free length that is not a multiple of four, for a character
     * outside the alphabet, or for bad padding. Input that is empty or only whitespace gives an
     * empty array. Example: "TWE=" has one group, skips the main loop and takes the single-'='
     * branch, giving bytes 77 and 97.
     */
    public static byte[] decode(String str) {
        
        byte[] result = null;
        if (str != null) {
            char[] chars = str.toCharArray();
            int length = 0;
            if (chars != null) {
                // drop whitespace in place
                for (char c : chars) {
                    if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                        chars[length] = c;
                        length++;
                    }
                }
            }
            // After compaction only the first length entries of chars are meaningful.
            if (length % 4 == 0) {
                int groups = length / 4;
                if (groups == 0) {
                    return new byte[0];
                }
                // This array is sized for full groups; the padded branches copy into a shorter
                // array instead.
                byte[] decoded = new byte[groups * 3];
                byte[] table = DECODE_TABLE;
                int group = 0;
                int inPos = 0;
                int outPos = 0;
                // every group but the last one holds four plain characters
                while (group < groups - 1) {
                    char c1 = chars[inPos];
                    if (!isBase64Char(c1)) {
                        return result;
                    }
                    char c2 = chars[inPos + 1];
                    if (!isBase64Char(c2)) {
                        return result;
                    }
                    char c3 = chars[inPos + 2];
                    if (!isBase64Char(c3)) {
                        return result;
                    }
                    char c4 = chars[inPos + 3];
                    if (!isBase64Char(c4)) {
                        return result;
                    }
                    inPos += 4;
                    byte b1 = table[c1];
                    byte b2 = table[c2];
                    byte b3 = table[c3];
                    byte b4 = table[c4];
                    // Four 6-bit values pack into three bytes split 6+2, 4+4 and 2+6 bits. For
                    // example, "TWFu" gives 19, 22, 5 and 46, which become 77, 97 and 110.
                    decoded[outPos] = (byte) (b1 << 2 | b2 >> 4);
                    decoded[outPos + 1] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                    decoded[outPos + 2] = (byte) (b3 << 6 | b4);
                    outPos += 3;
                    group++;
                }
                // the last group may end with '=' padding
                char c1 = chars[inPos];
                // If the last group starts with '=' or any other non-alphabet character, control
                // reaches the final return null.
                if (isBase64Char(c1)) {
                    char c2 = chars[inPos + 1];
                    if (!isBase64Char(c2)) {
                        return result;
                    }
                    byte b1 = table[c1];
                    byte b2 = table[c2];
                    char c3 = chars[inPos + 2];
                    char c4 = chars[inPos + 3];
                    if (isBase64Char(c3) && isBase64Char(c4)) {
                        byte b3 = table[c3];
                        byte b4 = table[c4];
                        decoded[outPos] = (byte) (b1 << 2 | b2 >> 4);
                        decoded[outPos + 1] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                        decoded[outPos + 2] = (byte) (b4 | b3 << 6);
                        return decoded;
                    }
                    // With two '=' only one byte is produced, so the low four bits of the second
                    // value must be zero.
                    if (c3 == '=' && c4 == '=') {
                        if ((b2 & 15) != 0) {
                            return result;
                        }
                        // group now equals groups - 1, so copied equals outPos, the byte count of
                        // the full groups.
                        int copied = group * 3;
                        byte[] shortened = new byte[copied + 1];
                        System.arraycopy(decoded, 0, shortened, 0, copied);
                        shortened[outPos] = (byte) (b1 << 2 | b2 >> 4);
                        return shortened;
                    }
                    // An '=' followed by a non-'=' character is rejected.
                    if (c3 == '=') {
                        return null;
                    }
                    if (c4 == '=' && isBase64Char(c3)) {
                        byte b3 = table[c3];
                        // With one '=' the low two bits of the third value must be zero, since
                        // they would belong to an absent byte.
                        if ((b3 & 3) != 0) {
                            return result;
                        }
                        int copied = group * 3;
                        result = new byte[copied + 2];
                        System.arraycopy(decoded, 0, result, 0, copied);
                        result[outPos] = (byte) (b1 << 2 | b2 >> 4);
                        result[outPos + 1] = (byte) (b3 >> 2 & 15 | (b2 & 15) << 4);
                        return result;
                    }
                }
                return result;
            }
        }
        return result;
    }

    
    /**
     * Output holds four characters per started 3-byte group. Example: 4 bytes give bits 32, groups
     * 1 and remainder 8, so the result is eight characters ending in "==".
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int bits = data.length * 8;
        if (bits == 0) {
            return "";
        }
        // Because bits is a multiple of 8, remainder is always 0, 8 or 16.
        int remainder = bits % 24;
        int groups = bits / 24;
        char[] encoded = new char[(remainder != 0 ? groups + 1 : groups) * 4];
        int group = 0;
        int inPos = 0;
        int outPos = 0;
        while (true) {
            char[] table = ENCODE_TABLE;
            if (group >= groups) {
                if (remainder == 8) {
                    byte b1 = data[inPos];
                    byte b1Low = (byte) (b1 & 3);
                    int high = b1 >> 2;
                    // the xor clears the bits that the shift filled in for negative bytes
                    encoded[outPos] = table[(byte) ((b1 & ~0x7f) != 0 ? high ^ 0xc0 : high)];
                    encoded[outPos + 1] = table[b1Low << 4];
                    encoded[outPos + 2] = '=';
                    encoded[outPos + 3] = '=';
                } else if (remainder == 16) {
                    byte b1 = data[inPos];
                    byte b2 = data[inPos + 1];
                    byte b2Low = (byte) (b2 & 15);
                    byte b1Low = (byte) (b1 & 3);
                    int high1 = b1 >> 2;
                    int high2 = b2 >> 4;
                    byte index2 = (byte) ((b2 & ~0x7f) != 0 ? high2 ^ 0xf0 : high2);
                    encoded[outPos] = table[(byte) ((b1 & ~0x7f) != 0 ? high1 ^ 0xc0 : high1)];
                    encoded[outPos + 1] = table[index2 | b1Low << 4];
                    encoded[outPos + 2] = table[b2Low << 2];
                    encoded[outPos + 3] = '=';
                }
                return new String(encoded);
            }
            byte b1 = data[inPos];
            byte b2 = data[inPos + 1];
            byte b3 = data[inPos + 2];
            inPos += 3;
            byte b2Low = (byte) (b2 & 15);
            byte b1Low = (byte) (b1 & 3);
            // the xor clears the bits that the shift filled in for negative bytes
            int high1 = b1 >> 2;
            if ((b1 & ~0x7f) != 0) {
                high1 ^= 0xc0;
            }
            byte index1 = (byte) high1;
            int high2 = b2 >> 4;
            if ((b2 & ~0x7f) != 0) {
                high2 ^= 0xf0;
            }
            byte index2 = (byte) high2;
            // For negative b3, >> 6 sign-fills the result; the xor with 0xfc leaves only the top
            // two bits, 0 to 3.
            byte high3 = (byte) ((b3 & ~0x7f) == 0 ? b3 >> 6 : b3 >> 6 ^ 0xfc);
            encoded[outPos] = table[index1];
            encoded[outPos + 1] = table[index2 | b1Low << 4];
            encoded[outPos + 2] = table[b2Low << 2 | high3];
            // Masking with 0x3f takes the low six bits directly and needs no sign correction.
            encoded[outPos + 3] = table[b3 & 0x3f];
            outPos += 4;
            group++;
        }
    }

    /**
     * The c < 128 test keeps the table index in range; '=' and whitespace map to -1 and are
     * rejected.
     */
    public static boolean isBase64Char(char c) {
        return c < 128 && DECODE_TABLE[c] != -1;
    }
}
