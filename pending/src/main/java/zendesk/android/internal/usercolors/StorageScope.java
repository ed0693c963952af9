/*
 * Holds a Storage together with the coroutine dispatcher that callers use for every access to it;
 * the dispatcher is built once, in the constructor.
 */
package zendesk.android.internal.usercolors;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.o0000oo_2;

import zendesk.storage.android.Storage;

public final class StorageScope {
    public final Storage storage;

    /** Single-threaded dispatcher so storage accesses run one at a time. */
    public final CoroutineDispatcher scope;

    public StorageScope(Storage storage) {
        this.storage = storage;
        o0OOOO00.OooO_2 scheduler = o0000oo_2.OooO00o;
        this.scope = o0OOOO00.OooO0o_2.ooOO.o0000o0(1);
    }
}
