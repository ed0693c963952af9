/*
 * Routes an incoming message for this device to the callback waiting on its id. It first parses
 * the bytes as a protobuf RobotToAppMsg, and only if that throws does it treat them as a JSON DPS
 * response. Both paths look up, remove and invoke entries of pendingCallbacks under its lock, the
 * same map that callMethod fills. Messages whose device id differs from did are ignored.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Arguments
import com.zenreno.internal.common.mqtt.bean.MessageProto
import com.zenreno.smart.activity.GeneralUtils
import app.decode.AbstractDecoder
import app.logging.Logger2

internal suspend fun BluerRpcManager2.handleProtoMessage(msg: Pair<String, ByteArray>) {
    // msg.first is compared with did; a mismatch drops the message silently.
    if (this.did == msg.first) {
        val data = msg.second
        // Any exception inside this block, including one thrown while delivering the callback,
        // sends control to the JSON path. A parsed non-RPC message counts as success and is not
        // retried as JSON.
        val pbResult = runCatching {
            val message = MessageProto.RobotToAppMsg.parseFrom(data)
            val msgId = message.id
            val type = message.type
            Logger2.d("BluerRpcManager2", "receiveData: $msgId type: $type")
            if (type == MessageProto.RobotToAppMsg.Type.RPC) {
                synchronized(pendingCallbacks) {
                    val callback = pendingCallbacks.get(msgId)
                    if (callback != null) {
                        // Removed before invoking, so the same id cannot be answered twice.
                        pendingCallbacks.delete(msgId)
                        timeoutHandler.removeMessages(1, msgId)
                        AbstractDecoder.callbackPbToJs(message.result.toByteArray(), callback)
                    } else {
                        Logger2.d("BluerRpcManager2", "receiveData: no callback for msgId $msgId")
                    }
                }
            } else {
                Logger2.e("BluerRpcManager2", "receiveData unexpected type: $type")
            }
        }
        if (pbResult.isSuccess) {
            return
        }
        // Not a protobuf message: try it as a DPS JSON response
        val jsonString = String(data, Charsets.UTF_8).trim()
        // A blank payload skips parsing, and a parse failure yields null.
        val jsonMap = if (jsonString.isEmpty()) {
            null
        } else {
            runCatching { JSON.parseObject(jsonString) }.getOrNull()
        }
        // getIntValue gives 0 for a missing id, so an id of 0 or below is treated as unusable and
        // ends at "receiveData no pb".
        val responseId = jsonMap?.getIntValue("id") ?: 0
        if (jsonMap != null && responseId > 0) {
            synchronized(pendingCallbacks) {
                val callback = pendingCallbacks.get(responseId)
                if (callback != null) {
                    pendingCallbacks.delete(responseId)
                    timeoutHandler.removeMessages(1, responseId)
                    // Errors from building the native map or from the callback are logged and not
                    // propagated.
                    runCatching {
                        callback.invoke(true, Arguments.makeNativeMap(jsonMap))
                    }.onFailure {
                        GeneralUtils.logMessage("callbackDpsToJs error: ", it.message, "BluerRpcManager2")
                    }
                } else {
                    Logger2.d("BluerRpcManager2", "receiveDpsResponse: no callback for msgId $responseId")
                }
            }
        } else {
            Logger2.e("BluerRpcManager2", "receiveData no pb")
        }
    }
}
