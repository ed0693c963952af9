/*
 * Parses a protobuf reply from the robot and, for RPC-type messages, hands the result bytes to the
 * JS callback that CallMethodSend registered under the same id. Replies for another device,
 * replies of other message types and ids with no pending callback are only logged. Any exception
 * from parsing or delivery is caught by runCatching and logged as "no pb".
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import com.zenreno.internal.common.mqtt.bean.MessageProto.RobotToAppMsg
import app.logging.Logger2
import app.decode.AbstractDecoder

internal class ReceivePbHandler(
    private val manager: BluerRpcManager,
) {

    suspend operator fun invoke(receivePb: Pair<String, ByteArray>) {
        with(manager) {
            if (did != receivePb.first) {
                return
            }

            val pbBytes = receivePb.second
            runCatching {
                val message = RobotToAppMsg.parseFrom(pbBytes)
                val msgId = message.id
                Logger2.info("BluerRpcManager", "receiveData: $msgId type: ${message.type}")

                if (message.type == RobotToAppMsg.Type.RPC) {
                    synchronized(rpcCallbacks) {
                        val callback = rpcCallbacks.get(msgId)
                        if (callback == null) {
                            Logger2.info("BluerRpcManager", "receiveData: no callback for msgId $msgId")
                            // This return leaves invoke itself, because runCatching and
                            // synchronized are inline. The rpcCallbacks lock is released on the
                            // way out.
                            return
                        }

                        // Removing the entry and cancelling the msgId timeout under the lock lets
                        // a reply reach JS only once.
                        rpcCallbacks.delete(msgId)
                        handler.removeMessages(msgId)
                        // The result field is passed on as raw bytes, and converting it for JS is
                        // left to callbackPbToJs.
                        val resultBytes = message.result.toByteArray()
                        AbstractDecoder.callbackPbToJs(resultBytes, callback)
                    }
                } else {
                    Logger2.warn("BluerRpcManager", "receiveData unexpected type: ${message.type}")
                }
            }.onFailure {
                Logger2.warn("BluerRpcManager", "receiveData no pb")
            }
        }
    }
}
