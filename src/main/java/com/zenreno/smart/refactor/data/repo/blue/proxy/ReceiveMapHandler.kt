/*
 * Handles a map reply from the robot. It drops replies meant for other devices, reads the message
 * id from the header and checks the endpoint. It then fires and removes any sync callback for that
 * id, and only after that decodes the payload and delivers it to at most one JS callback. The
 * msgCallbacks lock stays held across the dataCallbacks lookup, so the two maps are always checked
 * in the same order.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import app.util3.DataUtils
import app.logging.Logger2
import app.decode.AbstractDecoder

internal class ReceiveMapHandler(
    private val manager: BluerRpcManager,
) {

    suspend operator fun invoke(receiveMap: Pair<String, ByteArray>) {
        with(manager) {
            if (did != receiveMap.first) {
                return
            }

            val data = receiveMap.second
            Logger2.info("BluerRpcManager", "receiveMap: ${data.size} bytes")
            val triple = DataUtils.parseVersionAndId(data)
            // Data with no parsable id is ignored, and no callback is notified.
            val msgId = triple.second ?: return

            // The header has to match the clientId that getRobotData set as endpoint.
            if (!DataUtils.checkHeaderMagic(clientId, data)) {
                Logger2.error("BluerRpcManager", "receiveMap: endpoint mismatch")
                return
            }

            // The sync callback is told of the reply before decoding, so it fires even when the
            // decode later fails.
            synchronized(syncCallbacks) {
                val syncCallback = syncCallbacks.get(msgId)
                syncCallbacks.delete(msgId)
                syncCallback?.onResult(msgId)
            }

            // triple.first is forced non-null here. Decoding uses that header value, encodedKey
            // and the whole data. triple2.first tells whether decoding succeeded, and on success
            // triple2.second holds the result string.
            val triple2 = DataUtils.decodeAndDecompress(triple.first!!, encodedKey, data)
            synchronized(msgCallbacks) {
                val msgCallback = msgCallbacks.get(msgId)
                // A getRobotData callback wins. Otherwise the entry from
                // syncRobotDataMsgId in dataCallbacks is used.
                if (msgCallback != null) {
                    msgCallbacks.delete(msgId)
                    handler.removeMessages(msgId)
                    if (triple2.first!!) {
                        AbstractDecoder.callbackResultToJs(triple2.second as String, msgCallback)
                        Logger2.info("BluerRpcManager", "receiveMap callbackResultToJs msgId [$msgId]")
                    } else {
                        AbstractDecoder.callbackErrorToJs("map error", msgCallback)
                    }
                } else synchronized(dataCallbacks) {
                    val dataCallback = dataCallbacks.get(msgId)
                    if (dataCallback != null) {
                        Logger2.info("BluerRpcManager", "receiveMap sync callback msgId [$msgId]")
                        dataCallbacks.delete(msgId)
                        // On a failed decode the data callback is removed and told the error.
                        if (triple2.first!!) {
                            AbstractDecoder.callbackResultToJs(triple2.second as String, dataCallback)
                        } else {
                            AbstractDecoder.callbackErrorToJs("map error", dataCallback)
                        }
                    } else {
                        // When neither map holds the id, the decoded result is dropped after this
                        // warning.
                        Logger2.warn("BluerRpcManager", "receiveMap sync: no callback for msgId [$msgId]")
                    }
                }
            }
        }
    }
}
