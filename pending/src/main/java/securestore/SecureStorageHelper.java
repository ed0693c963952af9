/*
 * Keeps string secrets in app-private files under two layers of encryption: each value is
 * AES-encrypted with a per-alias symmetric key, and that key is RSA-encrypted with a key pair kept
 * in the platform key store under the same alias. storeSecret reuses the symmetric key when
 * loadSymmetricKey can read it, and otherwise creates and wraps a new one; loadSecret unwraps the
 * key and decrypts the data file; hasSecret only checks that the data file exists.
 */
package securestore;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Log;

import androidx.camera.camera2.internal.OooOO0O_2;
import androidx.camera.core.impl.utils.OooO0o_2;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public final class SecureStorageHelper {
    /**
     * Used only by hasSecret; the static methods take their Context as a parameter.
     */
    public ReactApplicationContext reactContext;

    /**
     * Streams the input through an already initialised cipher in 256-byte chunks;
     * CipherInputStream applies doFinal at end of input, so padding is added or stripped here,
     * e.g. a 5-byte plaintext under AES/PKCS5 becomes one 16-byte block.
     */
    public static byte[] processCipher(Cipher cipher, byte[] byteArray) throws IOException {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArray);
        CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        for (int read = cipherInputStream.read(buffer); read != -1; read = cipherInputStream.read(buffer)) {
            outputStream.write(buffer, 0, read);
        }
        return outputStream.toByteArray();
    }

    public static String loadSecret(Context context, String alias) throws IOException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException,
            NoSuchPaddingException {
        SecretKeySpec secretKeySpec = loadSymmetricKey(context, alias);
        byte[] encryptedData = OooO0o_2.OooOo0o(context, "SKS_DATA_FILE" + alias);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE; the decrypted bytes are then read as UTF-8, matching the
        // encoding storeSecret uses.
        cipher.init(2, secretKeySpec);
        byte[] decrypted = processCipher(cipher, encryptedData);
        return new String(decrypted, "UTF-8");
    }

    public static SecretKeySpec loadSymmetricKey(Context context, String alias) throws IOException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException,
            CertificateException, NoSuchPaddingException {
        // Read before the key store is opened; storeSecret treats a FileNotFoundException from
        // this method as meaning no symmetric key exists yet.
        byte[] encryptedKey = OooO0o_2.OooOo0o(context, "SKS_KEY_FILE" + alias);
        // Use the first key store provider that is available
        String provider = "AndroidKeyStoreBCWorkaround";
        // Probe order is AndroidKeyStore, then AndroidKeyStoreBCWorkaround, then AndroidOpenSSL;
        // the probed instances are discarded.
        try {
            KeyStore.getInstance("AndroidKeyStore");
            provider = "AndroidKeyStore";
        } catch (Exception e) {
            try {
                KeyStore.getInstance(provider);
            } catch (Exception e2) {
                provider = "AndroidOpenSSL";
            }
        }
        KeyStore keyStore = KeyStore.getInstance(provider);
        keyStore.load(null);
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Decrypts with the private key to recover the raw AES key bytes that storeSecret wrapped
        // with the public key.
        cipher.init(2, privateKey);
        byte[] keyBytes = processCipher(cipher, encryptedKey);
        return new SecretKeySpec(keyBytes, "AES/ECB/PKCS5Padding");
    }

    public static void storeSecret(Context context, String alias, String value) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException {
        // Stays AndroidOpenSSL only if neither key store provider is found when a new RSA pair is
        // made.
        String generatorProvider = "AndroidOpenSSL";
        Key key;
        String dataFileName = OooOO0O_2.OooOO0O("SKS_DATA_FILE", alias);
        try {
            key = loadSymmetricKey(context, alias);
        } catch (FileNotFoundException e) {
            Log.i("RNSecureStorage", "no existing symmetric key for alias");
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            // A 256-bit key encodes to 32 bytes, which is what gets RSA-wrapped below.
            keyGenerator.init(256);
            SecretKey secretKey = keyGenerator.generateKey();
            String keyStoreProvider;
            try {
                KeyStore.getInstance("AndroidKeyStore");
                keyStoreProvider = "AndroidKeyStore";
            } catch (Exception e2) {
                keyStoreProvider = "AndroidKeyStoreBCWorkaround";
                try {
                    KeyStore.getInstance(keyStoreProvider);
                } catch (Exception e3) {
                    keyStoreProvider = "AndroidOpenSSL";
                }
            }
            // Same probe order as loadSymmetricKey, so both open the same provider's store.
            KeyStore keyStore = KeyStore.getInstance(keyStoreProvider);
            keyStore.load(null);
            // A new pair is made when the alias is absent or lacks a certificate, since the public
            // key is read from that certificate; otherwise the existing pair is reused.
            if (!keyStore.containsAlias(alias) || keyStore.getCertificate(alias) == null) {
                Log.i("RNSecureStorage", "no existing asymmetric keys for alias");
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Field 1 is Calendar.YEAR, so the certificate is valid for 50 years from now.
                endDate.add(1, 50);
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context).setAlias(alias).setSubject(new X500Principal(OooOO0O_2.OooOO0O("CN=", alias))).setSerialNumber(BigInteger.ONE).setStartDate(startDate.getTime()).setEndDate(endDate.getTime()).build();
                try {
                    KeyStore.getInstance("AndroidKeyStore");
                    generatorProvider = "AndroidKeyStore";
                } catch (Exception e4) {
                    try {
                        KeyStore.getInstance("AndroidKeyStoreBCWorkaround");
                        generatorProvider = "AndroidKeyStoreBCWorkaround";
                    } catch (Exception e5) {
                    }
                }
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", generatorProvider);
                keyPairGenerator.initialize(spec);
                // The returned pair is not kept; the next step relies on the generator having
                // stored it in the key store under the alias.
                keyPairGenerator.generateKeyPair();
                Log.i("RNSecureStorage", "created new asymmetric keys for alias");
            }
            PublicKey publicKey = keyStore.getCertificate(alias).getPublicKey();
            String keyFileName = OooOO0O_2.OooOO0O("SKS_KEY_FILE", alias);
            byte[] encoded = secretKey.getEncoded();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; only the matching private key can unwrap this in
            // loadSymmetricKey.
            cipher.init(1, publicKey);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(byteArrayOutputStream, cipher);
            cipherOutputStream.write(encoded);
            // Closing runs doFinal; without it no RSA output would be produced and the key file
            // would be empty.
            cipherOutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file; the key file is
            // written before the data file.
            FileOutputStream openFileOutput = context.openFileOutput(keyFileName, 0);
            openFileOutput.write(byteArray);
            openFileOutput.close();
            Log.i("RNSecureStorage", "created new symmetric keys for alias");
            key = secretKey;
        }
        Cipher dataCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        dataCipher.init(1, key);
        byte[] bytes = value.getBytes("UTF-8");
        ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream2 = new CipherOutputStream(byteArrayOutputStream2, dataCipher);
        cipherOutputStream2.write(bytes);
        // Closing flushes the final padded block, e.g. a 20-byte value becomes 32 bytes of
        // ciphertext.
        cipherOutputStream2.close();
        byte[] encryptedValue = byteArrayOutputStream2.toByteArray();
        FileOutputStream fileOutputStream = context.openFileOutput(dataFileName, 0);
        fileOutputStream.write(encryptedValue);
        fileOutputStream.close();
    }

    public final boolean hasSecret(String alias) {
        try {
            // Checks only the data file, not the key file or key store entry, so true does not
            // promise loadSecret will succeed; any exception, including one from a null
            // reactContext, gives false.
            File fileStreamPath = this.reactContext.getFileStreamPath("SKS_DATA_FILE" + alias);
            return fileStreamPath != null && fileStreamPath.exists();
        } catch (Exception e) {
            return false;
        }
    }
}
