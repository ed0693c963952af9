/*
 * Removes the pending callbacks for one msgId. When blueRequest is true, only the msgCallbacks
 * entry is dropped. Otherwise the dataCallbacks and syncCallbacks entries are dropped, each under
 * its own lock.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

internal class SyncClearMsgIdAction(
    private val blueRequest: Boolean,
    private val manager: BluerRpcManager,
    private val msgId: Int,
) {

    suspend operator fun invoke() {
        with(manager) {
            if (blueRequest) {
                synchronized(msgCallbacks) {
                    msgCallbacks.delete(msgId)
                }
            } else {
                synchronized(dataCallbacks) {
                    dataCallbacks.delete(msgId)
                }
                synchronized(syncCallbacks) {
                    syncCallbacks.delete(msgId)
                }
            }
        }
    }
}
