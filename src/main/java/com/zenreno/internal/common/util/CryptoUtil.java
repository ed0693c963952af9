/*
 * Encrypts and decrypts whole byte arrays with AES in ECB mode, building a new Cipher on every
 * call. ECB takes no IV, so under one key equal 16-byte blocks encrypt to equal blocks.
 */
package com.zenreno.internal.common.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Payload cipher of the version 1.0 device wire frames: AES/ECB with PKCS#5 padding, keyed by the
 * raw key bytes (16, 24 or 32 of them).
 */
public final class CryptoUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private CryptoUtil() {}

    public static byte[] encrypt(byte[] data, byte[] key)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] run(int mode, byte[] data, byte[] key)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // A key that is not 16, 24 or 32 bytes long fails here with InvalidKeyException.
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        // PKCS#5 padding always adds 1 to 16 bytes, so 20 bytes encrypt to 32 and 16 bytes also
        // encrypt to 32. Decrypting with a wrong key usually ends in BadPaddingException.
        return cipher.doFinal(data);
    }
}
