// Stand-in for the messaging SDK's storage registry, which no registry serves.
package zendesk.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import zendesk.storage.android.Storage;

/** The SDK's persisted stores; clearAll() clears them all (logout). */
public final class StorageRegistry {
    private static final StorageRegistry INSTANCE = new StorageRegistry();
    private final List<Storage> storages = new CopyOnWriteArrayList<>();

    public static StorageRegistry getInstance() {
        return INSTANCE;
    }

    /** Adds a store that clearAll() clears. */
    public void register(Storage storage) {
        storages.add(storage);
    }

    public void clearAll() {
        for (Storage storage : storages) {
            storage.clear();
        }
    }
}
