// Stand-in for the messaging SDK's storage registry (R8 name zendesk.android.OooO00o_2), which no registry serves.
package zendesk.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import zendesk.storage.android.Storage;

/** The SDK's persisted stores; OooO0OO() clears them all (logout). */
public final class OooO00o_2 {
    private static final OooO00o_2 INSTANCE = new OooO00o_2();
    private final List<Storage> storages = new CopyOnWriteArrayList<>();

    public static OooO00o_2 OooO00o() {
        return INSTANCE;
    }

    /** Adds a store that OooO0OO() clears. */
    public void OooO0O0(Storage storage) {
        storages.add(storage);
    }

    public void OooO0OO() {
        for (Storage storage : storages) {
            storage.clear();
        }
    }
}
