/*
 * Sends one RPC request to the robot through the manager's repository and registers the JS
 * callback that ReceivePbHandler later answers under the same request id. The id is put in
 * rpcCallbacks before sending, so a reply that arrives right after sendPb still finds its
 * callback. If the send fails, the entry is removed and the callback gets an error. If it
 * succeeds, a delayed handler message carrying the id and callback is queued 10000 ms ahead.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import app.mqtt.proto.AppToRobotMsgBuilder
import com.facebook.react.bridge.Callback
import logging.Logger2

internal class CallMethodSend(
    private val manager: BluerRpcManager,
    private val msgBuilder: AppToRobotMsgBuilder,
    private val pbId: Long,
    private val callback: Callback,
) {

    suspend operator fun invoke(): Boolean {
        with(manager) {
            val requestId = msgIdCounter.getAndIncrement()
            synchronized(rpcCallbacks) {
                rpcCallbacks.put(requestId, callback)
            }
            msgBuilder.setId(requestId)
            msgBuilder.setDefaultDataPoints()
            msgBuilder.setTimestamp(System.currentTimeMillis() / 1000)

            val messageBytes = msgBuilder.build().toByteArray()
            // A failed Result counts as false through getOrDefault, which takes the cleanup path
            // below.
            val success = repository.sendPb(device, messageBytes, pbId, requestId).getOrDefault(false)
            Logger2.info(
                "BluerRpcManager",
                "callMethod send [$pbId] [$requestId] [${messageBytes.size}] [$success]",
            )

            if (!success) {
                synchronized(rpcCallbacks) {
                    rpcCallbacks.delete(requestId)
                }
                Logger2.callbackErrorToJs("Exception", callback)
                return false
            }

            val message = handler.obtainMessage(1)
            message.arg1 = requestId
            message.obj = callback
            handler.sendMessageDelayed(message, 10000L)
        }
        return true
    }
}
