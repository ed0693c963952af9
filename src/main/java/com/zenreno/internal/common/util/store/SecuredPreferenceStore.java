/*
 * Implements Android's SharedPreferences over a private preferences file named rr_sdk_pref,
 * keeping keys and values in encrypted form through KeyValueCipher. Reads encrypt the caller's key
 * with KeyValueCipher.encryptKey, fetch the stored string and decrypt it with the shared cipher,
 * and the typed getters parse that decrypted string. Writes go through the
 * SecuredPreferencesEditor that edit() creates around this store. The constructor sets up in a
 * fixed order: it opens the file, runs a one-time migration for old stores, builds the cipher, and
 * then lists the reserved bookkeeping keys that the getters and getAll hide.
 */
package com.zenreno.internal.common.util.store;

import android.app.Application;
import android.content.SharedPreferences;

import com.badlogic.gdx.utils.CallbackRelay;
import com.facebook.internal.OooOO0O_2;
import com.google.android.gms.internal.fido.WeakHandler;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SecuredPreferenceStore implements SharedPreferences {
    /**
     * Shared instance that getInstance returns; nothing in this class assigns it, so getInstance
     * throws until other code sets it.
     */
    public static SecuredPreferenceStore instance;
    public final KeyValueCipher cipher;
    /**
     * Migration target, read as element zero; the migration call below runs only when it equals
     * 10.
     */
    public static final int[] targetVersion = {10};
    public final SharedPreferences rawPreferences;
    /**
     * Plain names of the bookkeeping entries; isReservedKey compares caller keys against them
     * directly, while matchesReservedKey compares stored keys against their encrypted forms.
     */
    public final String[] reservedKeys;
    public static OooOO0O_2 facebookHelper;

    public SecuredPreferenceStore(Application app, byte[] obfuscationKey) {
        androidx.camera.core.impl.utils.AndroidLog.info("SecuredPreferenceStore", "Creating store instance");
        rawPreferences = app.getSharedPreferences("rr_sdk_pref", Application.MODE_PRIVATE);

        // A missing VERSION entry reads as 9, so a fresh file skips the branch below; only a
        // stored value below 1 enters it.
        final int storageVersion = rawPreferences.getInt("VERSION", 9);
        // Stores written before version 1 are migrated once, then stamped with the current version
        if (storageVersion < 1) {
            // The migration receives this store before cipher and reservedKeys are assigned, so
            // both are still null while it runs.
            StoreMigration migration = new StoreMigration(this, app, obfuscationKey);
            final int version = targetVersion[0];
            if (storageVersion < version && version == 10) {
                androidx.camera.core.impl.utils.AndroidLog.info("SecuredPreferenceStore", "Migrating to: " + version);
                migration.OooOo0o();
            }
            // Written with putInt under its plain name rather than encrypted, which is why getAll
            // filters VERSION by name before trying to decrypt.
            rawPreferences.edit().putInt("VERSION", 1).apply();
        }

        // Must come before reservedKeys, which reads keyAlias, valueAlias and cipherKey from this
        // cipher.
        cipher = new KeyValueCipher(app, rawPreferences, "rr_sdk_pref", obfuscationKey, new StoreKeyLossListener(this));

        // Internal bookkeeping keys that are never exposed as user values
        reservedKeys = new String[] {"VERSION", "OverridingAlias", cipher.keyAlias, cipher.valueAlias, cipher.cipherKey};
    }

    /**
     * Synchronized on the class object; throws IllegalStateException rather than returning null
     * while instance is unset.
     */
    public static synchronized SecuredPreferenceStore getInstance() {
        SecuredPreferenceStore store = instance;
        if (store == null) {
            throw new IllegalStateException("Must call init() before using the store");
        }

        return store;
    }

    /**
     * Takes a key in its stored form and compares it with the encrypted form of each reserved
     * name. If encrypting one name fails, the error is logged and that name is skipped, so a
     * reserved entry can then go undetected and the method returns false.
     */
    public boolean matchesReservedKey(final String inputKey) {
        for (final String key : reservedKeys) {
            try {
                if (inputKey.equals(KeyValueCipher.encryptKey(key))) {
                    return true;
                }
            } catch (final NoSuchAlgorithmException e) {
                androidx.camera.core.impl.utils.AndroidLog.error("SecuredPreferenceStore", e);
            } catch (final UnsupportedEncodingException e) {
                androidx.camera.core.impl.utils.AndroidLog.error("SecuredPreferenceStore", e);
            }
        }

        return false;
    }

    /**
     * Plain-name check used by the getters, so a caller asking for VERSION or an alias name gets
     * the default instead of bookkeeping data.
     */
    public boolean isReservedKey(final String inputKey) {
        return Arrays.asList(reservedKeys).contains(inputKey);
    }

    @Override
    public boolean contains(final String key) {
        try {
            // Only the encrypted form of the key is looked up, and reserved names are not filtered
            // here as they are in getString; any failure is logged and reported as absent.
            final String newKey = KeyValueCipher.encryptKey(key);
            return rawPreferences.contains(newKey);
        } catch (final Exception e) {
            androidx.camera.core.impl.utils.AndroidLog.error("SecuredPreferenceStore", e);
            return false;
        }
    }

    @Override
    public SharedPreferences.Editor edit() {
        // Each call returns a new editor bound to this store.
        return new SecuredPreferencesEditor(this);
    }

    @Override
    public Map getAll() {
        // The result's keys are the keys as stored in rawPreferences, not the caller's original
        // names, and its values are the decrypted strings.
        final Map rawValues = rawPreferences.getAll();
        final Map decryptedValues = new HashMap(rawValues.size());

        if (rawValues.size() > 0) {
            for (final Object o : rawValues.keySet()) {
                final String rawKey = (String) o;

                // VERSION is stored under its plain name, so it is skipped by name; the other
                // reserved entries are stored encrypted and are caught by matchesReservedKey.
                if (!rawKey.equals("VERSION") && !matchesReservedKey(rawKey)) {
                    try {
                        // A value that is not a String, such as a string set, fails this cast; the
                        // exception is caught and that entry is left out of the result.
                        final String rawValue = (String) rawValues.get(rawKey);
                        final String decryptValue = cipher.decrypt(rawValue);
                        decryptedValues.put(rawKey, decryptValue);
                    } catch (final Exception e) {
                        androidx.camera.core.impl.utils.AndroidLog.error("SecuredPreferenceStore", e);
                    }
                }
            }
        }

        return decryptedValues;
    }

    @Override
    public boolean getBoolean(final String key, final boolean defaultValue) {
        // Values are stored as strings, so each typed getter goes through getString and parses the
        // result; a missing, reserved or undecryptable key yields defaultValue.
        final String value = getString(key, null);
        if (value != null) {
            // parseBoolean returns true only for "true" in any letter case, so a stored "yes"
            // reads as false.
            return Boolean.parseBoolean(value);
        }

        return defaultValue;
    }

    @Override
    public float getFloat(final String key, final float defaultValue) {
        final String value = getString(key, null);

        if (value != null) {
            // The parse sits outside getString's catch, so "1.5" gives 1.5f while a stored "abc"
            // throws NumberFormatException to the caller.
            return Float.parseFloat(value);
        }

        return defaultValue;
    }

    @Override
    public int getInt(final String key, final int defaultValue) {
        final String value = getString(key, null);

        if (value != null) {
            // "42" gives 42, but "4.2" or a number beyond the int range throws
            // NumberFormatException to the caller.
            return Integer.parseInt(value);
        }

        return defaultValue;
    }

    @Override
    public long getLong(final String key, final long defaultValue) {
        final String value = getString(key, null);

        if (value != null) {
            // Accepts the full long range, so "3000000000" parses here although getInt would throw
            // on it.
            return Long.parseLong(value);
        }

        return defaultValue;
    }

    @Override
    public String getString(final String key, final String defaultValue) {
        if (!isReservedKey(key)) {
            try {
                final String newKey = KeyValueCipher.encryptKey(key);
                final String rawValue = rawPreferences.getString(newKey, null);

                if (rawValue != null) {
                    return cipher.decrypt(rawValue);
                }
            } catch (final Exception e) {
                // Failures from key encryption or value decryption are logged and fall through to
                // defaultValue.
                androidx.camera.core.impl.utils.AndroidLog.error("SecuredPreferenceStore", e);
            }
        }

        return defaultValue;
    }

    @Override
    public Set getStringSet(final String key, final Set defaultValues) {
        if (!isReservedKey(key)) {
            try {
                final String newKey = KeyValueCipher.encryptKey(key);
                final Set rawValues = rawPreferences.getStringSet(newKey, null);

                if (rawValues != null) {
                    // Decrypted values go into a new HashSet, so two stored entries that decrypt
                    // to the same string collapse into one.
                    final Set decryptedValues = new HashSet(rawValues.size());

                    for (final Object o : rawValues) {
                        final String rawValue = (String) o;
                        // One value that fails to decrypt abandons the whole set, and the method
                        // returns defaultValues.
                        final String decryptValue = cipher.decrypt(rawValue);
                        decryptedValues.add(decryptValue);
                    }

                    return decryptedValues;
                }
            } catch (final Exception e) {
                androidx.camera.core.impl.utils.AndroidLog.error("SecuredPreferenceStore", e);
            }
        }

        return defaultValues;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (rawPreferences != null) {
            // Listeners are attached to rawPreferences, so the key they receive is the stored
            // encrypted key, not the caller's name.
            rawPreferences.registerOnSharedPreferenceChangeListener(listener);
        }
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        if (rawPreferences != null) {
            rawPreferences.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
}
