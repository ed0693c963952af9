package com.zenreno.internal.common.util.store;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Moves a store written before versioning (plain key names, plain values) to the current form:
 * each entry is rewritten under KeyValueCipher.encryptKey(name) with its value encrypted (numbers
 * and booleans as their text, which the store's typed getters parse).
 */
public final class StoreMigration {
    private final SecuredPreferenceStore store;
    private final Application app;
    private final byte[] obfuscationKey;

    public StoreMigration(SecuredPreferenceStore store, Application app, byte[] obfuscationKey) {
        this.store = store;
        this.app = app;
        this.obfuscationKey = obfuscationKey;
    }

    /** Runs the migration; an entry that fails is logged and left as it was. */
    public void OooOo0o() {
        SharedPreferences raw = store.rawPreferences;
        Map<String, ?> entries = raw.getAll();
        KeyValueCipher cipher = new KeyValueCipher(app, raw, "rr_sdk_pref", obfuscationKey, new StoreKeyLossListener(store));
        SharedPreferences.Editor editor = raw.edit();
        for (Map.Entry<String, ?> entry : entries.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if ("VERSION".equals(key) || value == null) {
                continue;
            }
            try {
                String newKey = KeyValueCipher.encryptKey(key);
                if (value instanceof Set) {
                    Set<String> encrypted = new HashSet<>();
                    for (Object item : (Set<?>) value) {
                        encrypted.add(cipher.encrypt(String.valueOf(item)));
                    }
                    editor.putStringSet(newKey, encrypted);
                } else {
                    editor.putString(newKey, cipher.encrypt(String.valueOf(value)));
                }
                editor.remove(key);
            } catch (Exception e) {
                androidx.camera.core.impl.utils.AndroidLog.error("SecuredPreferenceStore", e);
            }
        }
        editor.commit();
    }
}
