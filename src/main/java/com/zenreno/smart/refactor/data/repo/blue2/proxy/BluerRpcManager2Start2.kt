/*
 * Delivers a response for this device to whichever waiter registered its msgId. Any sync callback
 * for the id is notified first and removed. The body is then decoded once, and the result goes to
 * pendingMapCallbacks, or to pendingRequests if no map callback exists. Each entry is removed
 * before it is answered. pendingRequests is locked while the pendingMapCallbacks lock is still
 * held.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import app.decode.AbstractDecoder
import app.logging.Logger2
import app.util3.DataUtils

/**
 * The header supplies version and msgId and must match clientId. The body is then decoded with
 * aesKey32 for that version.
 */
internal suspend fun BluerRpcManager2.handleMapMessage(msg: Pair<String, ByteArray>) {
    if (this.did == msg.first) {
        val data = msg.second
        Logger2.d("BluerRpcManager2", "receiveMap: ${data.size} bytes")
        // parseVersionAndId returns the version first and the id second, and the id may be null.
        val versionAndId = DataUtils.parseVersionAndId(data)
        val version = versionAndId.first
        val msgId = versionAndId.second
        // A header without an id cannot be matched, so the message is dropped without logging.
        if (msgId == null) {
            return
        }
        if (!DataUtils.checkHeaderMagic(clientId, data)) {
            Logger2.w("BluerRpcManager2", "receiveMap: endpoint mismatch")
            return
        }
        // Sync callbacks get only the id, before decoding, so they fire even when decoding later
        // fails or no result callback exists.
        synchronized(pendingSyncCallbacks) {
            val syncCallback = pendingSyncCallbacks.get(msgId)
            pendingSyncCallbacks.delete(msgId)
            syncCallback?.onResult(msgId)
        }

        // first is the success flag and second the decoded value.
        val decodeResult = DataUtils.decodeAndDecompress(version, this.aesKey32, data)
        synchronized(pendingMapCallbacks) {
            val mapCallback = pendingMapCallbacks.get(msgId)
            if (mapCallback != null) {
                pendingMapCallbacks.delete(msgId)
                timeoutHandler.removeMessages(2, msgId)
                // On success second is cast to String; otherwise the callback gets the generic
                // "map error".
                if (decodeResult.first) {
                    AbstractDecoder.callbackResultToJs(decodeResult.second as String, mapCallback)
                    Logger2.d("BluerRpcManager2", "receiveMap callbackResultToJs msgId [$msgId]")
                } else {
                    AbstractDecoder.callbackErrorToJs("map error", mapCallback)
                }
            } else synchronized(pendingRequests) {
                val requestCallback = pendingRequests.get(msgId)
                if (requestCallback != null) {
                    Logger2.d("BluerRpcManager2", "receiveMap sync callback msgId [$msgId]")
                    pendingRequests.delete(msgId)
                    // If decoding fails, the request is removed and receives an error.
                    if (decodeResult.first) {
                        AbstractDecoder.callbackResultToJs(decodeResult.second as String, requestCallback)
                    } else {
                        AbstractDecoder.callbackErrorToJs("map error", requestCallback)
                    }
                } else {
                    Logger2.e("BluerRpcManager2", "receiveMap sync: no callback for msgId [$msgId]")
                }
            }
        }
    }
}
