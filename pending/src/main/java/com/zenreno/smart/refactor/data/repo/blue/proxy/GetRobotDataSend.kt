/*
 * Sends a getRobotData request under a msgId chosen by the caller. It registers a JS callback in
 * msgCallbacks and a sync callback in syncCallbacks, and ReceiveMapHandler consumes both by that
 * msgId. Both maps are filled before sending, so an early reply still finds them. The request
 * carries encodedKey as nonce and clientId as endpoint, and ReceiveMapHandler checks the reply
 * header against that same clientId. If the send fails, both entries are removed and the JS
 * callback gets an error.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import app.mqtt.proto.AppToRobotMsgBuilder
import com.facebook.react.bridge.Callback
import com.zenreno.smart.react.RpcSyncCallback
import logging.Logger2

internal class GetRobotDataSend(
    private val manager: BluerRpcManager,
    private val msgBuilder: AppToRobotMsgBuilder,
    private val msgId: Int,
    private val pbId: Long,
    private val callback: Callback,
    private val syncCallback: RpcSyncCallback,
) {

    suspend operator fun invoke(): Boolean {
        with(manager) {
            synchronized(msgCallbacks) {
                msgCallbacks.put(msgId, callback)
            }
            synchronized(syncCallbacks) {
                syncCallbacks.put(msgId, syncCallback)
            }

            msgBuilder.setNonce(encodedKey)
            msgBuilder.setEndpoint(clientId)
            msgBuilder.setId(msgId)
            msgBuilder.setDefaultDataPoints()
            msgBuilder.setTimestamp(System.currentTimeMillis() / 1000)

            val messageBytes = msgBuilder.build().toByteArray()
            // A failed Result is treated as false, so both map entries are removed again.
            val success = repository.sendPb(device, messageBytes, pbId, msgId).getOrDefault(false)
            Logger2.info(
                "BluerRpcManager",
                "getRobotData send [$pbId] [$msgId] [${messageBytes.size}] [$success]",
            )

            if (!success) {
                synchronized(msgCallbacks) {
                    msgCallbacks.delete(msgId)
                }
                synchronized(syncCallbacks) {
                    syncCallbacks.delete(msgId)
                }
                Logger2.callbackErrorToJs("Exception", callback)
                return false
            }

            // On success, a delayed handler message carrying msgId and the callback is queued
            // 10000 ms ahead.
            val message = handler.obtainMessage(2)
            message.arg1 = msgId
            message.obj = callback
            handler.sendMessageDelayed(message, 10000L)
        }
        return true
    }
}
