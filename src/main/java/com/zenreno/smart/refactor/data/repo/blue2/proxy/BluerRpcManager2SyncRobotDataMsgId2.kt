/*
 * Registers a callback and a sync callback under a caller-chosen msgId so that handleMapMessage
 * can answer them. It also schedules a delayed handler message with what 3 carrying the id.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import com.facebook.react.bridge.Callback
import com.zenreno.smart.react.RpcSyncCallback

internal suspend fun BluerRpcManager2.syncRobotDataMsgId(msgId: Int, callback: Callback, syncCallback: RpcSyncCallback) {
    synchronized(pendingRequests) {
        pendingRequests.put(msgId, callback)
        // Scheduled while the pendingRequests lock is held, so the timer starts only after the
        // entry is stored; the delay is 10 000 ms.
        timeoutHandler.obtainMessage(3, msgId, 0).also {
            timeoutHandler.sendMessageDelayed(it, 10_000L)
        }
    }
    synchronized(pendingSyncCallbacks) {
        pendingSyncCallbacks.put(msgId, syncCallback)
    }
}
