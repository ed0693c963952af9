package app.storage;

import android.content.Context;

import app.crypto3.EncryptedMmkvStorage;

/** The encrypted store that keeps the signed-in user. */
public final class StorageProvider {
    public final Object encryptedStorage;

    public StorageProvider(Context context) {
        this.encryptedStorage = EncryptedMmkvStorage.getStorage(context, "IMPORTANT");
    }
}
