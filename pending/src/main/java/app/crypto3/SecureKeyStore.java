package app.crypto3;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.AtomicFile;
import android.util.Log;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.compose.material3.o0000oo_2;
import androidx.recyclerview.widget.o000O00_2;

import java.io.File;
import java.io.IOException;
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
import kotlin.collections.o000oOoO_2;
import kotlin.text.o0OoOo0_2;

import checks.Failures;

/**
 * Keeps one AES-256 GCM key per alias in AndroidKeyStore. KEY_LOCK serializes key creation and
 * removal.
 */
public final class SecureKeyStore {
    private static final String DATA_FILE_PREFIX = "SKS_DATA_FILE";
    /**
     * encrypt writes and decrypt requires a literal 1 as the leading byte, so changing this field
     * alone changes neither.
     */
    public static final byte[] FORMAT_VERSION = {1};
    private static final String KEYSTORE_PROVIDER = "AndroidKeyStore";
    private static final String TAG = "RRSecureKeystore";
    public static final Object KEY_LOCK = new Object();

    public final Context appContext;

    public SecureKeyStore(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final AtomicFile getDataFile(String name) {
        return new AtomicFile(new File(this.appContext.getFilesDir(), name));
    }

    /**
     * The alias becomes part of a file name under the files directory, so path separators are
     * refused.
     */
    public static void validateAlias(String alias) {
        if (o0OoOo0_2.Oooooo0(alias) || o0OoOo0_2.OoooOOO(alias, '/') || o0OoOo0_2.OoooOOO(alias, '\\')) {
            Failures.fail("Invalid secure key alias");
        }
    }

    public static SecretKey getKey(String alias) throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        Key key;
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        // AndroidKeyStore must be loaded with a null parameter before entries can be read.
        keyStore.load(null);
        key = keyStore.getKey(alias, null);
        SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
        if (secretKey != null) {
            return secretKey;
        }
        // A missing entry, or one that is not a secret key, ends here.
        throw new KeyStoreException(OooOO0O_2.OooOO0O("No AES key found for alias=", alias));
    }

    public static SecretKey getOrCreateKey(String alias) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        Key key;
        SecretKey secretKey;
        // Lookup and generation share the lock, so two callers cannot both create a key for one
        // alias.
        synchronized (KEY_LOCK) {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
            keyStore.load(null);
            key = keyStore.getKey(alias, null);
            SecretKey secretKey2 = key instanceof SecretKey ? (SecretKey) key : null;
            if (secretKey2 == null) {
                Log.i(TAG, "Creating new AES key for alias=" + alias);
                KeyGenerator keyGenerator2 = KeyGenerator.getInstance("AES", KEYSTORE_PROVIDER);
                // Purpose 3 is encrypt (1) plus decrypt (2). GCM with no padding must match the
                // cipher transformation used below.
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
        // No nonce is passed, so the provider generates one, which is read back with getIV.
        cipher.init(1, (java.security.Key) key);
        byte[] iv = cipher.getIV();
        // decrypt slices the nonce at bytes 1 to 13, so any other length is refused here and null
        // is returned.
        if (iv.length != 12) {
            o000O00_2.OooO0o(OooOO0O_2.OooO0o(iv.length, "Unexpected AndroidKeyStore GCM nonce size: "));
            return null;
        }
        byte[] aliasBytes = alias.getBytes(StandardCharsets.UTF_8);
        cipher.updateAAD(aliasBytes);
        byte[] plaintextBytes = plaintext.getBytes(StandardCharsets.UTF_8);
        // A 5-byte plaintext gives 1 + 12 + 5 + 16 = 34 bytes.
        return o000oOoO_2.OoooooO(o000oOoO_2.OoooooO(new byte[]{1}, iv), cipher.doFinal(plaintextBytes));
    }

    // Expects the layout written by encrypt: at least format byte, nonce and 16-byte tag.
    public static String decrypt(String alias, SecretKey key, byte[] encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 29 is 1 + 12 + 16, the size of an empty plaintext. Shorter input or another leading byte
        // goes to Failures.fail.
        if (encrypted.length >= 29 && encrypted[0] == 1) {
            byte[] nonceBytes = o000oOoO_2.Oooo0o(1, 13, encrypted);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The tag is 128 bits. The AAD must be the same alias used to encrypt, or doFinal
            // throws a BadPaddingException.
            cipher.init(2, (java.security.Key) key, new GCMParameterSpec(128, nonceBytes));
            byte[] aliasBytes = alias.getBytes(StandardCharsets.UTF_8);
            cipher.updateAAD(aliasBytes);
            return new String(cipher.doFinal(o000oOoO_2.Oooo0o(13, encrypted.length, encrypted)), StandardCharsets.UTF_8);
        }
        Failures.fail("Unsupported encrypted data format");
        return null;
    }

    public final void removeSecureKey(String alias) {
        Object result;
        Object obj;
        // A null alias throws here, outside the try, so it is not logged and swallowed like the
        // failures below.
        alias.getClass();
        // Deletes the data file, then the key, under KEY_LOCK. Any failure is only logged.
        try {
            SecureKeyStore.validateAlias(alias);
            synchronized (KEY_LOCK) {
                this.getDataFile(DATA_FILE_PREFIX + alias).delete();
                KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
                keyStore.load(null);
                if (keyStore.containsAlias(alias)) {
                    keyStore.deleteEntry(alias);
                }
            }
            result = Result.constructor_impl(Boolean.TRUE);
        } catch (Throwable e) {
            result = o0000oo_2.OooO0oo(e);
        }
        if ((obj = Result.exceptionOrNull_impl(result)) != null) {
            Log.e(TAG, "removeSecureKey failed for alias=" + alias, (Throwable)obj);
        }
        Boolean bool = Boolean.FALSE;
        ((Boolean)(Result.isFailure_impl(result) ? bool : result)).getClass();
    }

}
