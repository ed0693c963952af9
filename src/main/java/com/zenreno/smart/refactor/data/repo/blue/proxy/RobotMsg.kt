package com.zenreno.smart.refactor.data.repo.blue.proxy

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.InvalidProtocolBufferException

/** Messages a robot sends on the map channel. */
object RobotMsg {
    /**
     * A response on the map channel. Field numbers follow the order RpcArgs reads them: 1 msgId
     * (int32), 2 callStatus (bool), 3 responseToMsgId (int32), 4 payload (bytes).
     */
    class ResponseType(
        val msgId: Int,
        val callStatus: Boolean,
        val responseToMsgId: Int,
        val payload: ByteString,
    ) {
        companion object {
            @Throws(InvalidProtocolBufferException::class)
            fun parseFrom(bytes: ByteArray): ResponseType {
                val input = CodedInputStream.newInstance(bytes)
                var msgId = 0
                var callStatus = false
                var responseToMsgId = 0
                var payload = ByteString.EMPTY
                while (true) {
                    val tag = input.readTag()
                    when (tag ushr 3) {
                        0 -> break
                        1 -> msgId = input.readInt32()
                        2 -> callStatus = input.readBool()
                        3 -> responseToMsgId = input.readInt32()
                        4 -> payload = input.readBytes()
                        else -> if (!input.skipField(tag)) break
                    }
                }
                return ResponseType(msgId, callStatus, responseToMsgId, payload)
            }

            /** A (did, bytes) frame as GattReceiver publishes it. */
            fun parseFrom(frame: Pair<String, ByteArray>): ResponseType = parseFrom(frame.second)
        }
    }
}
