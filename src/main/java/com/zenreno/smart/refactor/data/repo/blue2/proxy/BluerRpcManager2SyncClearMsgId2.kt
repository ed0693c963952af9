/*
 * Drops the pending entries for msgId without answering them. When blueRequest is true only
 * pendingMapCallbacks is cleared; otherwise pendingRequests and pendingSyncCallbacks are.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

internal suspend fun BluerRpcManager2.syncClearMsgId(blueRequest: Boolean, msgId: Int) {
    // The early return means the map-callback case never touches the other two maps.
    if (blueRequest) {
        synchronized(pendingMapCallbacks) {
            pendingMapCallbacks.delete(msgId)
        }
        return
    }
    synchronized(pendingRequests) {
        pendingRequests.delete(msgId)
    }
    synchronized(pendingSyncCallbacks) {
        pendingSyncCallbacks.delete(msgId)
    }
}
