/*
 * Static file, hex and configuration helpers. Recursive delete and size walk directory trees.
 * deleteFile can spare listed files and every folder that leads to them, and it falls back to
 * deleteRecursively, which removes files through forceDelete. The hex helpers convert between
 * bytes and uppercase hex text. runSynchronized serialises runnables on one shared static lock.
 */
package com.zenreno.smart.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

import app.logging.Logger2;

public abstract class FileUtils {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Single monitor shared by every runSynchronized call, so runnables passed through it never
     * overlap.
     */
    public static final Object LOCK;

    static {
        Pattern.compile("^[a-zA-Z0-9_.-]+[a-zA-Z0-9_-]@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$");
        Pattern.compile("[0-9]{6,13}");
        LOCK = new Object();
    }

    public static boolean isUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // Percent-escapes are decoded first, so "http%3A%2F%2Fx" counts as a URL. A malformed
            // escape makes URLDecoder throw IllegalArgumentException, which is not caught here.
            String decode = URLDecoder.decode(str, "utf-8");
            return decode.startsWith("http://") || decode.startsWith("https://") || decode.startsWith("file:///");
        } catch (UnsupportedEncodingException e10) {
            e10.printStackTrace();
            return false;
        }
    }

    /**
     * Like deleteRecursively, but the files in omitFiles (and the folders holding them) are kept.
     */
    public static boolean deleteFile(File file, boolean deleteRoot, java.util.List<File> omitFiles) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (omitFiles != null) {
            for (File omit : omitFiles) {
                // The separator suffix stops "/a/bc" from counting as inside "/a/b". Example:
                // deleting "/a" while sparing "/a/b/keep.txt" keeps "/a" and "/a/b" and deletes
                // their other children.
                if (omit != null && (omit.equals(file) || omit.getAbsolutePath().startsWith(file.getAbsolutePath() + File.separator))) {
                    File[] children = file.isDirectory() ? file.listFiles() : null;
                    if (children != null) {
                        for (File child : children) {
                            deleteFile(child, true, omitFiles);
                        }
                    }
                    // A spared folder returns true whatever its children's results were, and
                    // deleteRoot is ignored for it.
                    return true;
                }
            }
        }
        return deleteRecursively(file, deleteRoot);
    }

    public static boolean deleteFile(File file, boolean deleteRoot) {
        return deleteFile(file, deleteRoot, null);
    }

    public static boolean deleteDir(File dir, boolean deleteRoot) {
        return deleteFile(dir, deleteRoot, null);
    }

    /**
     * Returns true for a missing path. Children are always deleted with the root flag true, and
     * their results are ignored; only the root's own forceDelete result is returned.
     */
    public static boolean deleteRecursively(File file, boolean z10) {
        if (file.exists()) {
            if (file.isFile()) {
                if (z10) {
                    return forceDelete(file);
                }
                return true;
            }
            File[] listFiles = file.listFiles();
            // A directory that cannot be listed returns true without deleting anything.
            if (listFiles == null) {
                return true;
            }
            for (File file2 : listFiles) {
                deleteRecursively(file2, true);
            }
            if (z10) {
                return forceDelete(file);
            }
            return true;
        }
        return true;
    }

    public static void disableFontScaling(Resources resources, Configuration configuration) {
        // Works on a copy so the caller's Configuration is left untouched, and calls
        // updateConfiguration only when the scale is not already 1.0.
        Configuration configuration2 = new Configuration(configuration);
        if (configuration2.fontScale != 1.0f) {
            configuration2.fontScale = 1.0f;
            resources.updateConfiguration(configuration2, resources.getDisplayMetrics());
            Logger2.info("CommonUtil", "disabledDisplayDpiChange: updateConfiguration");
        }
    }

    public static byte[] hexToBytes(String hexString) {
        if (hexString.length() % 2 != 0) {
            Logger2.error("CommonUtil", "data length is not times of 2");
        }
        byte[] hex = new byte[hexString.length() / 2];
        for (int i10 = 0; i10 < hex.length; i10++) {
            // getNumericValue maps digits to 0-9 and letters of either case from 10 upwards.
            // Example: "1A" gives (1 << 4) + 10 = 26. An odd trailing character is dropped by the
            // length/2 sizing.
            hex[i10] = (byte) ((Character.getNumericValue(hexString.charAt(i10 * 2)) << 4) + Character.getNumericValue(hexString.charAt((i10 * 2) + 1)));
        }
        return hex;
    }

    public static void runSynchronized(Runnable runnable) {
        synchronized (LOCK) {
            // An exception from the runnable propagates, and the lock is still released when it
            // leaves the synchronized block.
            runnable.run();
        }
    }

    /**
     * Sums file lengths only; directories add nothing of their own, and a missing path or an
     * unlistable directory counts as 0.
     */
    public static long calculateSize(File file) {
        if (!file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return 0L;
        }
        long j = 0;
        for (File file2 : listFiles) {
            j += calculateSize(file2);
        }
        return j;
    }

    public static boolean forceDelete(File file) {
        // The file is renamed to a sibling named by the current millisecond time, and that renamed
        // entry is deleted.
        File file2 = new File(file.getParent(), "" + System.currentTimeMillis());
        if (file.renameTo(file2)) {
            return file2.delete();
        }
        // If the rename fails, the timestamp name is tried first and then the original file.
        return file2.delete() || file.delete();
    }

    public static String bytesToHex(byte[] bArr) {
        StringBuilder sb2 = new StringBuilder(bArr.length << 1);
        for (byte b10 : bArr) {
            char[] cArr = HEX_DIGITS;
            // The byte widens with its sign, but masking with 15 keeps only the high nibble, so -1
            // (0xFF) gives "FF".
            sb2.append(cArr[(b10 >>> 4) & 15]);
            sb2.append(cArr[b10 & 15]);
        }
        return sb2.toString();
    }

    /**
     * The nonce sent with each plugin RPC request: the AES key as uppercase hex, the same text
     * BluerRpcManager sends as the key.
     */
    public static String deriveNonce(byte[] key) {
        return bytesToHex(key);
    }

    /** Inverse of bytesToHex: two hex digits per byte, either case. */
    public static byte[] toKeyBytes(String hex) {
        // Character.digit reads either case. Example: "0aFF" gives {10, -1}. An odd trailing
        // character is dropped.
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return bytes;
    }
}
