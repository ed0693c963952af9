package com.zenreno.smart.react;

import java.util.HashMap;
import java.util.HashSet;

/**
 * RpcManagerBase's blob router: type maps message ids to their callbacks; module holds the ids
 * whose blob data arrived and promise the ids whose dp reply arrived. An id is dropped once both
 * have arrived. (The registry role of pending CancelUserAgreementCallback, whose promise role
 * belongs to another version's cancelUserAgreement.)
 */
public final class BlobCancelCallback {
    public final Object type = new HashMap<Integer, PendingCallback>(2);
    public final Object module = new HashSet<Integer>(2);
    public final Object promise = new HashSet<Integer>(2);

    public synchronized void clearAll() {
        ((HashMap) this.type).clear();
        ((HashSet) this.module).clear();
        ((HashSet) this.promise).clear();
    }

    /**
     * Registering an id clears it from both id sets.
     */
    public synchronized void putCallback(int reqId, PendingCallback call) {
        ((HashMap) this.type).put(reqId, call);
        ((HashSet) this.module).remove(reqId);
        ((HashSet) this.promise).remove(reqId);
    }

    /**
     * Removes the id only when both sets contain it; otherwise nothing changes. Callers hold this
     * object's lock.
     */
    public void release(int reqId) {
        HashSet moduleIds = (HashSet) this.module;
        HashSet promiseIds = (HashSet) this.promise;
        if (moduleIds.contains(reqId) && promiseIds.contains(reqId)) {
            ((HashMap) this.type).remove(reqId);
            moduleIds.remove(reqId);
            promiseIds.remove(reqId);
        }
    }
}
