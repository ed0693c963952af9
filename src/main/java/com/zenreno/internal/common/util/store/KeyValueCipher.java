package com.zenreno.internal.common.util.store;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cipher of a SecuredPreferenceStore. Key names are stored as Base64 SHA-256 hashes; values as
 * Base64 of a 12-byte IV and AES/GCM cipher text under a random value key. That key is kept in the
 * file itself, wrapped (AES/GCM) under a key derived by HMAC-SHA256 from the caller's obfuscation
 * key and a random salt. Bookkeeping entries sit under encryptKey(alias) of the three aliases.
 */
public final class KeyValueCipher {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Entry holding the salt of the wrapping key. */
    public final String keyAlias;
    /** Entry holding the wrapped value key. */
    public final String valueAlias;
    /** Entry holding the transformation the values were written with. */
    public final String cipherKey;
    private final SecretKeySpec valueKey;

    public KeyValueCipher(Application app, SharedPreferences rawPreferences, String prefName, byte[] obfuscationKey,
            StoreKeyLossListener listener) {
        if (obfuscationKey == null || obfuscationKey.length == 0) {
            throw new IllegalArgumentException("obfuscationKey is empty");
        }
        keyAlias = prefName + "_key_salt";
        valueAlias = prefName + "_value_key";
        cipherKey = prefName + "_cipher";
        SecretKeySpec key;
        try {
            key = loadValueKey(rawPreferences, obfuscationKey);
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            // the stored key can't be read with this obfuscation key: its values are lost
            listener.onKeyLost(e);
            try {
                key = loadValueKey(rawPreferences, obfuscationKey);
            } catch (GeneralSecurityException | UnsupportedEncodingException e2) {
                throw new IllegalStateException("Cannot create the value key", e2);
            }
        }
        valueKey = key;
    }

    private SecretKeySpec loadValueKey(SharedPreferences raw, byte[] obfuscationKey)
            throws GeneralSecurityException, UnsupportedEncodingException {
        String saltName = encryptKey(keyAlias), keyName = encryptKey(valueAlias), cipherName = encryptKey(cipherKey);
        String salt = raw.getString(saltName, null);
        String wrapped = raw.getString(keyName, null);
        String transformation = raw.getString(cipherName, TRANSFORMATION);
        if (!TRANSFORMATION.equals(transformation)) {
            throw new NoSuchAlgorithmException("Values written with " + transformation);
        }
        if (salt == null || wrapped == null) {
            byte[] saltBytes = random(16), keyBytes = random(32);
            SecretKeySpec wrapKey = wrappingKey(obfuscationKey, saltBytes);
            raw.edit()
                    .putString(saltName, Base64.encodeToString(saltBytes, Base64.NO_WRAP))
                    .putString(keyName, seal(wrapKey, keyBytes))
                    .putString(cipherName, TRANSFORMATION)
                    .commit();
            return new SecretKeySpec(keyBytes, "AES");
        }
        SecretKeySpec wrapKey = wrappingKey(obfuscationKey, Base64.decode(salt, Base64.NO_WRAP));
        return new SecretKeySpec(open(wrapKey, wrapped), "AES");
    }

    private static SecretKeySpec wrappingKey(byte[] obfuscationKey, byte[] salt) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(obfuscationKey, "HmacSHA256"));
        return new SecretKeySpec(mac.doFinal(salt), "AES");
    }

    private static byte[] random(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    private static String seal(SecretKeySpec key, byte[] plain) throws GeneralSecurityException {
        byte[] iv = random(12);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain);
        return Base64.encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array(), Base64.NO_WRAP);
    }

    private static byte[] open(SecretKeySpec key, String text) throws GeneralSecurityException {
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, bytes, 0, 12));
        return cipher.doFinal(bytes, 12, bytes.length - 12);
    }

    /** Base64 (no wrap) of the SHA-256 of the UTF-8 key name. */
    public static String encryptKey(String key) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        return Base64.encodeToString(hash, Base64.NO_WRAP);
    }

    public String encrypt(String value) throws GeneralSecurityException, UnsupportedEncodingException {
        return seal(valueKey, value.getBytes("UTF-8"));
    }

    public String decrypt(String value) throws GeneralSecurityException, UnsupportedEncodingException {
        return new String(open(valueKey, value), "UTF-8");
    }
}
