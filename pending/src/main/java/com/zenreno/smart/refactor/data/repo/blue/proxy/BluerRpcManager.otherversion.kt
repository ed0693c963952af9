package com.zenreno.smart.refactor.data.repo.blue.proxy

// BluerRpcManager.start's reply handlers of another version: they hand the callback a reply object
// that the React bridge cannot pass to JavaScript, and match map replies on a protobuf field the map
// channel's frames do not carry (ReceivePbHandler and ReceiveMapHandler are built in their place).

fun BluerRpcManager.startOtherVersion() {
        val dataStateFlow = rpcFragment.pbData.onEach { data ->
            // GattReceiver publishes every device's frames; this manager answers only its own did.
            if (data.first != did) return@onEach
            val robotToAppMsg = RobotToAppMsg.parsePartialFrom(data)
            Logger2.info("BluerRpcManager", "onRobotData: ${robotToAppMsg}")
            val msgId = robotToAppMsg.msgId
            val callback = synchronized(rpcCallbacks) {
                rpcCallbacks.get(msgId).also {
                    rpcCallbacks.remove(msgId)
                }
            }
            val rpcParam = RpcArgs(
                did,
                msgId,
                robotToAppMsg.callStatus,
                robotToAppMsg.responseToMsgId,
                robotToAppMsg.responsePayload.toByteArray()
            )
            if (callback != null) {
                // The timeout is cancelled before the callback runs.
                handler.removeMessages(msgId)
                callback.invoke(rpcParam)
            } else {
                // Replies with no waiting callback, including ones that arrive after their
                // timeout, go to JS.
                ActivityDisplayUtil.emitToJs(rpcParam)
            }
        }.flowOn(dispatcher)
        this.dataStateFlow = dataStateFlow.launchIn(scope)

        val msgStateFlow = rpcFragment.mapData.onEach { msgPayload ->
            Logger2.info("BluerRpcManager", "onMsgReceived")
            if (msgPayload == null) return@onEach
            if (msgPayload.first != did) return@onEach
            val rawResponse = RobotMsg.ResponseType.parseFrom(msgPayload)
            val rpcParam = RpcArgs(did, rawResponse)
            val responseToMsgId = rpcParam.responseToMsgId
            val callback = synchronized(msgCallbacks) {
                msgCallbacks.get(responseToMsgId).also {
                    msgCallbacks.remove(responseToMsgId)
                }
            }
            if (callback != null) {
                handler.removeMessages(responseToMsgId)
                callback.invoke(rpcParam)
            } else {
                ActivityDisplayUtil.emitToJs(rpcParam)
            }
        }.flowOn(dispatcher)
}
