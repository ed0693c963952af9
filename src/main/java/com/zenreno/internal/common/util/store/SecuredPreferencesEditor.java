/*
 * Routes every write of a SecuredPreferenceStore through its cipher and queues it on one editor of
 * the raw preferences, opened at construction. Typed puts pass their toString text, so putInt(k,
 * 42) queues the cipher text of "42" under the hashed name, and null strings and sets turn into
 * removals. Nothing reaches the file until commit() or apply() passes the queue on.
 */
package com.zenreno.internal.common.util.store;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Editor of a SecuredPreferenceStore: names go in as KeyValueCipher.encryptKey(name), values as
 * cipher text of their text form. Reserved names are not written; an entry that fails to encrypt
 * is logged and skipped. clear() keeps the store's bookkeeping entries.
 */
public final class SecuredPreferencesEditor implements SharedPreferences.Editor {
    private final SecuredPreferenceStore store;
    /**
     * Edits accumulate here across calls, and a failed put leaves the edits queued before it in
     * place.
     */
    private final SharedPreferences.Editor editor;

    public SecuredPreferencesEditor(SecuredPreferenceStore store) {
        this.store = store;
        this.editor = store.rawPreferences.edit();
    }

    /**
     * Names the store reserves are dropped without notice; an encryption error is logged, and only
     * this entry is lost.
     */
    private void put(String key, String value) {
        if (store.isReservedKey(key)) {
            return;
        }
        try {
            editor.putString(KeyValueCipher.encryptKey(key), store.cipher.encrypt(value));
        } catch (Exception e) {
            androidx.camera.core.impl.utils.AndroidLog.error("SecuredPreferenceStore", e);
        }
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        if (value == null) {
            return remove(key);
        }
        put(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        if (values == null) {
            return remove(key);
        }
        if (store.isReservedKey(key)) {
            return this;
        }
        // Each member is encrypted on its own, and the set is written only after the loop, so if
        // any member fails the whole set is skipped.
        try {
            Set<String> encrypted = new HashSet<>(values.size());
            for (String value : values) {
                encrypted.add(store.cipher.encrypt(value));
            }
            editor.putStringSet(KeyValueCipher.encryptKey(key), encrypted);
        } catch (Exception e) {
            androidx.camera.core.impl.utils.AndroidLog.error("SecuredPreferenceStore", e);
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        put(key, Integer.toString(value));
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        put(key, Long.toString(value));
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        put(key, Float.toString(value));
        return this;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        put(key, Boolean.toString(value));
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        if (!store.isReservedKey(key)) {
            try {
                editor.remove(KeyValueCipher.encryptKey(key));
            } catch (Exception e) {
                androidx.camera.core.impl.utils.AndroidLog.error("SecuredPreferenceStore", e);
            }
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor clear() {
        // This walks the stored, already hashed names, so reserved entries are recognised through
        // matchesReservedKey, not isReservedKey. Removing each name instead of calling the
        // editor's clear() lets VERSION and the reserved entries survive.
        for (String key : store.rawPreferences.getAll().keySet()) {
            if (!"VERSION".equals(key) && !store.matchesReservedKey(key)) {
                editor.remove(key);
            }
        }
        return this;
    }

    @Override
    public boolean commit() {
        return editor.commit();
    }

    @Override
    public void apply() {
        editor.apply();
    }
}
