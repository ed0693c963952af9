/*
 * Static helpers of three kinds: argument checks that throw IllegalArgumentException; big-endian
 * byte encoding, a CRC-32 checksum and concatenation for building frames; and hashing to
 * lower-case hex. Many public names are aliases that call the same method, such as intBytes,
 * checksumToBytes and checksumBytes for intToBytes, so changing a base method changes all of them.
 * It also reads the network state, the time zone and the signed-in user's token.
 */
package com.zenreno.internal.common.util;

import android.text.TextUtils;

import com.zenreno.smart.sdk.bean.RRUser;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.container.AppContainer;

/**
 * Argument checks, and the byte helpers of the device wire frames: integers are big-endian, the
 * checksum is a CRC-32 of the frame before it.
 */
public final class ArgumentChecks {

    private ArgumentChecks() {}

    /** Whether the active network reaches the internet (a validated connection is not required). */
    public static String getTimeZoneId() {
        // Delegates to TimeZoneUtils; defaultTimeZoneId below reads the JVM's default zone
        // directly.
        return com.zenreno.internal.common.util.TimeZoneUtils.getTimeZoneId();
    }

    public static boolean isNetworkConnected(android.content.Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // With no active network the capabilities lookup yields null, so the result is false.
        android.net.NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
        return value;
    }

    public static String checkNotEmpty(String value, String name) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
        return value;
    }

    public static void checkArgument(boolean condition, String format, Object... args) {
        if (!condition) {
            // The message is formatted only when the check fails; checkArgument(n > 0, "n=%d", n)
            // with n = 0 throws with "n=0".
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static byte[] intToBytes(int value) {
        // Unsigned shifts and byte casts keep the low 8 bits of each step, so 0x12345678 gives
        // {0x12, 0x34, 0x56, 0x78}.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static byte[] intBytes(int value) {
        return intToBytes(value);
    }

    public static byte[] checksumToBytes(int checksum) {
        return intToBytes(checksum);
    }

    public static byte[] checksumBytes(int checksum) {
        return intToBytes(checksum);
    }

    public static byte[] shortToBytes(int value) {
        // Only the low 16 bits survive: 70000 (0x11170) becomes {0x11, 0x70}, which reads back as
        // 4464.
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }

    /** Payload lengths take two bytes. */
    public static byte[] lengthBytes(int length) {
        return shortToBytes(length);
    }

    /** Frame types take two bytes. */
    public static byte[] typeBytes(int type) {
        return shortToBytes(type);
    }

    public static byte[] frameTypeToBytes(int type) {
        return shortToBytes(type);
    }

    public static int readInt(int offset, byte[] bytes) {
        // Masking with 0xFF stops each byte from sign-extending; {0xFF, 0xFF, 0xFF, 0xFE} reads as
        // -2. Four bytes must exist from offset on, or the array access throws.
        return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16)
                | ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
    }

    public static int bytesToInt(int offset, byte[] bytes) {
        return readInt(offset, bytes);
    }

    public static int readShort(int offset, byte[] bytes) {
        // The result is always 0 to 65535, so {0xFF, 0xFE} reads as 65534, not -2.
        return ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
    }

    public static int bytesToShort(int offset, byte[] bytes) {
        return readShort(offset, bytes);
    }

    /** CRC-32 of the first length bytes. */
    public static int checksum(int length, byte[] bytes) {
        CRC32 crc32 = new CRC32();
        crc32.update(bytes, 0, length);
        // CRC32 gives an unsigned 32-bit value in a long, and the int cast keeps its bits. So
        // "123456789" (0xCBF43926) yields -873187034, and intToBytes turns that back into the same
        // four bytes. A length beyond the array makes update throw.
        return (int) crc32.getValue();
    }

    public static int crc(int length, byte[] bytes) {
        return checksum(length, bytes);
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            // A null part throws; no parts at all give an empty array.
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    public static byte[] buildPayload(byte[]... parts) {
        return concat(parts);
    }

    /** SHA-256 of the bytes as lower-case hex. */
    public static String digest(byte[] bytes) {
        return hex(hash("SHA-256", bytes));
    }

    /** MD5 of the bytes as lower-case hex. */
    public static String hashHex(byte[] bytes) {
        return hex(hash("MD5", bytes));
    }

    public static String encodeBytes(byte[] bytes) {
        return hashHex(bytes);
    }

    public static Mac getMac(String algorithm, byte[] key) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            // The same name serves as both the Mac algorithm and the key algorithm; any failure,
            // including a rejected key, surfaces as IllegalStateException.
            mac.init(new SecretKeySpec(key, algorithm));
            return mac;
        } catch (Exception e) {
            throw new IllegalStateException("no " + algorithm, e);
        }
    }

    /** The id of the phone's current time zone, e.g. "Europe/Berlin". */
    public static String defaultTimeZoneId() {
        return java.util.TimeZone.getDefault().getID();
    }

    /** Token of the signed-in user; empty when nobody is signed in. */
    public static String currentToken() {
        RRUser user = AppContainer.getInstance().userSession.getUser();
        String token = user == null ? null : user.getToken();
        return token == null ? "" : token;
    }

    private static byte[] hash(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception; SHA-256 and MD5 are required MessageDigest algorithms
            // on the Java platform.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Shifting then masking with 0xF handles negative bytes, and writing two digits per
            // byte keeps leading zeros: 0x0A becomes "0a" and 0xF0 becomes "f0".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
