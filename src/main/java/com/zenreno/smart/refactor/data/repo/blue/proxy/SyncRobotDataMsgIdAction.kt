/*
 * Registers a JS callback in dataCallbacks and a sync callback in syncCallbacks for a msgId.
 * ReceiveMapHandler delivers the map reply to these when no getRobotData callback holds that id.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import com.facebook.react.bridge.Callback
import com.zenreno.smart.react.RpcSyncCallback

internal class SyncRobotDataMsgIdAction(
    private val manager: BluerRpcManager,
    private val msgId: Int,
    private val callback: Callback,
    private val syncCallback: RpcSyncCallback,
) {

    suspend operator fun invoke() {
        with(manager) {
            synchronized(dataCallbacks) {
                dataCallbacks.put(msgId, callback)
                // The delayed message carrying msgId is queued 10000 ms ahead while the
                // dataCallbacks lock is still held.
                val message = handler.obtainMessage(3)
                message.arg1 = msgId
                handler.sendMessageDelayed(message, 10000L)
            }
            synchronized(syncCallbacks) {
                syncCallbacks.put(msgId, syncCallback)
            }
        }
    }
}
