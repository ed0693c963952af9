package com.zenreno.internal.common.util.store;

import android.content.SharedPreferences;

/**
 * Told by KeyValueCipher when the stored value key can't be read: the values written under it
 * can't be read either, so every entry but VERSION is removed and the cipher starts a new key.
 */
public final class StoreKeyLossListener {
    private final SecuredPreferenceStore store;

    public StoreKeyLossListener(SecuredPreferenceStore store) {
        this.store = store;
    }

    public void onKeyLost(Exception cause) {
        androidx.camera.core.impl.utils.AndroidLog.error("SecuredPreferenceStore", cause);
        SharedPreferences.Editor editor = store.rawPreferences.edit();
        for (String key : store.rawPreferences.getAll().keySet()) {
            if (!"VERSION".equals(key)) {
                editor.remove(key);
            }
        }
        editor.commit();
    }
}
