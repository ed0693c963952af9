/*
 * Sends a protobuf RPC request and keeps its callback so a later response can be routed back to
 * it. A fresh id is taken from the shared counter and stored in pendingCallbacks before the
 * message is built and sent. If the send succeeds, a delayed handler message carrying the id is
 * scheduled. Otherwise the entry is removed and the callback gets an error.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import com.facebook.react.bridge.Callback
import app.decode.AbstractDecoder
import app.logging.Logger2
import app.mqtt.proto.AppToRobotMsgBuilder

internal suspend fun BluerRpcManager2.callMethod(msgBuilder: AppToRobotMsgBuilder, pbId: Long, callback: Callback) : Boolean{
    val msgId = requestIdCounter.getAndIncrement()
    // Registered before sending so that a response handled on another thread before sendPb returns
    // still finds its callback under the same lock.
    synchronized(pendingCallbacks) {
        pendingCallbacks.put(msgId, callback)
    }

    msgBuilder.setId(msgId)
    msgBuilder.setDefaultDataPoints()
    msgBuilder.setTimestamp(System.currentTimeMillis() / 1000)
    val dataBytes = msgBuilder.build().toByteArray()

    // A failed Result is treated the same as a send that returned false.
    val sendOk = protocol.sendPb(transport, dataBytes, pbId, msgId).getOrDefault(false)
    Logger2.d("BluerRpcManager2", "callMethod send [$pbId] [$msgId] [${dataBytes.size}] [${sendOk}]")
    if (sendOk) {
        // The message has what 1, the id in arg1 and 0 in arg2, and is delivered after 10 000 ms.
        timeoutHandler.obtainMessage(1, msgId, 0).also {
            timeoutHandler.sendMessageDelayed(it, 10_000L)
        }
        return true
    } else {
        synchronized(pendingCallbacks) {
            pendingCallbacks.delete(msgId)
        }
        AbstractDecoder.callbackErrorToJs("Exception", callback)
        return false
    }
}
