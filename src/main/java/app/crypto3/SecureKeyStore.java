/*
 * Keeps AES-256 GCM keys in the Android Keystore under string aliases and uses them to turn UTF-8
 * text into a versioned byte layout and back. getOrCreateKey generates a key the first time an
 * alias is used, while getKey only loads one and throws when it is absent. The static encrypt and
 * decrypt bind the alias as associated data, so bytes made under one alias fail to decrypt under
 * another. The instance encrypt(String) and decrypt(String) wrap a fixed alias in Base64, and
 * removeSecureKey deletes an alias's data file and key, logging any failure instead of throwing
 * it.
 */
package app.crypto3;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.AtomicFile;
import android.util.Base64;
import android.util.Log;

import androidx.camera.camera2.internal.OooOO0O_2;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.Result;
import checks.Failures;

public final class SecureKeyStore {
    private static final String DATA_FILE_PREFIX = "SKS_DATA_FILE";
    /**
     * The value 1 matches the leading byte that encrypt writes and decrypt checks, though both use
     * the literal directly.
     */
    public static final byte[] FORMAT_VERSION = {1};
    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private static final String TAG = "RRSecureKeystore";
    /**
     * Makes the keystore check-then-create and the delete steps atomic among callers in this
     * process, so two threads cannot both generate a key for one alias.
     */
    public static final Object KEY_LOCK = new Object();
    /** Content of the marker file that records a store running in plaintext mode; only its presence is read. */
    public static final byte[] PLAINTEXT_MODE_MARKER = "PLAINTEXT".getBytes(StandardCharsets.UTF_8);
    /** Alias of the key that protects text handed to encrypt(String) and decrypt(String). */
    private static final String TEXT_ALIAS = "SKS_TEXT";

    public final Context appContext;

    public SecureKeyStore(Context context) {
        // Keeps the application context, so the store does not hold on to whatever shorter-lived
        // context was passed in.
        this.appContext = context.getApplicationContext();
    }

    public final AtomicFile getDataFile(String name) {
        return new AtomicFile(new File(this.appContext.getFilesDir(), name));
    }

    /**
     * Blank aliases and aliases containing either slash go to Failures.fail, which keeps the alias
     * a single file-name component when it is appended to DATA_FILE_PREFIX.
     */
    public static void validateAlias(String alias) {
        if (kotlin.text.StringsKt.isBlank(alias) || kotlin.text.StringsKt.contains(alias, '/', false) || kotlin.text.StringsKt.contains(alias, '\\', false)) {
            Failures.fail("Invalid secure key alias");
        }
    }

    public static SecretKey getKey(String alias) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        Key key;
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        // AndroidKeyStore must be loaded, with no input stream, before entries can be read.
        keyStore.load(null);
        key = keyStore.getKey(alias, null);
        // An entry that is not a SecretKey is treated as missing.
        SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
        if (secretKey != null) {
            return secretKey;
        }
        // Unlike getOrCreateKey, a missing key is an error here and nothing is generated.
        throw new KeyStoreException(OooOO0O_2.OooOO0O("No AES key found for alias=", alias));
    }

    public static SecretKey getOrCreateKey(String alias) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        Key key;
        SecretKey secretKey;
        synchronized (KEY_LOCK) {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            keyStore.load(null);
            key = keyStore.getKey(alias, null);
            SecretKey secretKey2 = key instanceof SecretKey ? (SecretKey) key : null;
            if (secretKey2 == null) {
                Log.i(TAG, "Creating new AES key for alias=" + alias);
                KeyGenerator keyGenerator2 = KeyGenerator.getInstance("AES", KEYSTORE_PROVIDER);
                // Purpose 3 is encrypt plus decrypt. The 256-bit GCM no-padding settings match the
                // AES/GCM/NoPadding cipher used below, and the keystore picks each nonce itself.
                keyGenerator2.init(new KeyGenParameterSpec.Builder(alias, 3).setKeySize(256).setBlockModes("GCM").setEncryptionPaddings("NoPadding").build());
                secretKey2 = keyGenerator2.generateKey();
                Log.i(TAG, "Created new AES key for alias=" + alias);
            }
            secretKey = secretKey2;
        }
        return secretKey;
    }

    // Output layout: format byte 1, 12-byte GCM nonce, ciphertext with tag; the alias is bound as AAD.
    public static byte[] encrypt(String alias, SecretKey key, String plaintext) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 1 is encrypt. No IV is passed, so the provider generates one, which getIV reads
        // back.
        cipher.init(1, (java.security.Key) key);
        byte[] iv = cipher.getIV();
        // The layout assumes a 12-byte nonce; any other size goes to Failures.fail, and null is
        // returned if that call comes back.
        if (iv.length != 12) {
            Failures.fail(OooOO0O_2.OooO0o(iv.length, "Unexpected AndroidKeyStore GCM nonce size: "));
            return null;
        }
        byte[] aliasBytes = alias.getBytes(StandardCharsets.UTF_8);
        cipher.updateAAD(aliasBytes);
        byte[] plaintextBytes = plaintext.getBytes(StandardCharsets.UTF_8);
        // For example, a 5-byte plaintext gives 1 + 12 + (5 + 16 tag) = 34 bytes.
        return kotlin.collections.ArraysKt.plus(kotlin.collections.ArraysKt.plus(new byte[]{1}, iv), cipher.doFinal(plaintextBytes));
    }

    // Expects the layout written by encrypt: at least format byte, nonce and 16-byte tag.
    public static String decrypt(String alias, SecretKey key, byte[] encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 29 is 1 format byte + 12 nonce bytes + 16 tag bytes, the size of an empty plaintext;
        // shorter input or any other first byte is rejected.
        if (encrypted.length >= 29 && encrypted[0] == 1) {
            // End index 13 is exclusive, so this takes bytes 1 through 12.
            byte[] nonceBytes = kotlin.collections.ArraysKt.copyOfRange(encrypted, 1, 13);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 is decrypt, with a 128-bit tag length to match the tag that encrypt appends.
            cipher.init(2, (java.security.Key) key, new GCMParameterSpec(128, nonceBytes));
            byte[] aliasBytes = alias.getBytes(StandardCharsets.UTF_8);
            cipher.updateAAD(aliasBytes);
            // doFinal checks the tag, so a wrong alias, wrong key or altered byte throws instead
            // of returning text.
            return new String(cipher.doFinal(kotlin.collections.ArraysKt.copyOfRange(encrypted, 13, encrypted.length)), StandardCharsets.UTF_8);
        }
        Failures.fail("Unsupported encrypted data format");
        return null;
    }

    public final void removeSecureKey(String alias) {
        Object result;
        Object obj;
        // Throws NullPointerException for a null alias before the try, so that case reaches the
        // caller rather than the log.
        alias.getClass();
        try {
            SecureKeyStore.validateAlias(alias);
            synchronized (KEY_LOCK) {
                // The data file and the keystore entry are removed under KEY_LOCK, so
                // getOrCreateKey cannot run between the two steps.
                this.getDataFile(DATA_FILE_PREFIX + alias).delete();
                KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
                keyStore.load(null);
                // Deletion is skipped when the alias has no entry, so removing an unknown alias
                // still succeeds.
                if (keyStore.containsAlias(alias)) {
                    keyStore.deleteEntry(alias);
                }
            }
            result = Boolean.TRUE;
        } catch (Throwable e) {
            // Any Throwable, including a rejected alias, is kept as a failed Result and only
            // logged below.
            result = kotlin.ResultKt.createFailure(e);
        }
        if ((obj = result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
            Log.e(TAG, "removeSecureKey failed for alias=" + alias, (Throwable)obj);
        }
        Boolean bool = Boolean.FALSE;
        ((Boolean)(result instanceof Result.Failure ? bool : result)).getClass();
    }


    /** Encrypts text under this store's text key; the result is the encrypt layout in Base64. */
    public final String encrypt(String plaintext) throws GeneralSecurityException, IOException {
        // getOrCreateKey takes KEY_LOCK again, which Java monitors allow, so key creation and
        // encryption happen under one lock hold.
        synchronized (KEY_LOCK) {
            SecretKey key = getOrCreateKey(TEXT_ALIAS);
            byte[] data = encrypt(TEXT_ALIAS, key, plaintext);
            // Turns the null that the static encrypt can return into a checked exception.
            if (data == null) {
                throw new GeneralSecurityException("Encryption gave no data");
            }
            // NO_WRAP keeps the output on one line without newlines.
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }

    /** Reverses encrypt(String). */
    public final String decrypt(String encoded) throws GeneralSecurityException, IOException {
        synchronized (KEY_LOCK) {
            // Decryption never creates the key, and getKey throws KeyStoreException if
            // encrypt(String) has not yet made one.
            SecretKey key = getKey(TEXT_ALIAS);
            if (key == null) {
                throw new GeneralSecurityException("No key for " + TEXT_ALIAS);
            }
            return decrypt(TEXT_ALIAS, key, Base64.decode(encoded, Base64.NO_WRAP));
        }
    }
}
