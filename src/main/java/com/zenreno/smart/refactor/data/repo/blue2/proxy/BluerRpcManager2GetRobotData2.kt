/*
 * Encodes a protobuf request with the caller's msgId, clientId as endpoint and aesKey32 as nonce.
 * It then hands registration and sending to sendMapRequest, tagged "pb:<pbId>". The send is passed
 * as a lambda, so sendMapRequest controls when it runs.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import com.facebook.react.bridge.Callback
import com.zenreno.smart.react.RpcSyncCallback
import app.mqtt.proto.AppToRobotMsgBuilder

internal suspend fun BluerRpcManager2.getRobotData(msgBuilder: AppToRobotMsgBuilder, msgId: Int, callback: Callback, syncCallback: RpcSyncCallback?, pbId: Long) : Boolean{
// Protobuf 编码
    msgBuilder.setNonce(aesKey32)
    msgBuilder.setEndpoint(clientId)
    msgBuilder.setId(msgId)
    msgBuilder.setDefaultDataPoints()
    msgBuilder.setTimestamp(System.currentTimeMillis() / 1000)
    // The encoded size is passed on separately from the bytes.
    val msgBytes = msgBuilder.build().toByteArray()
    return BluerRpcManager2.sendMapRequest(
        this,
        msgId,
        msgBytes.size,
        callback,
        syncCallback,
        "pb:$pbId",
    ) {
        // The Boolean from this lambda reports the send, and a failed Result counts as false.
        protocol.sendPb(transport, msgBytes,pbId, msgId).getOrDefault(false)
    }
}
