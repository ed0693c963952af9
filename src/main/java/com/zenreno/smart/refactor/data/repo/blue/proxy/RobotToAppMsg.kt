package com.zenreno.smart.refactor.data.repo.blue.proxy

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream

/**
 * A robot's reply over BLE, read from protobuf wire format. Field numbers follow the order the
 * callers read them: 1 msgId (int32), 2 callStatus (bool), 3 responseToMsgId (int32),
 * 4 responsePayload (bytes). Unknown fields are skipped; missing ones keep proto3 defaults.
 */
class RobotToAppMsg(
    val msgId: Int,
    val callStatus: Boolean,
    val responseToMsgId: Int,
    val responsePayload: ByteString,
) {
    override fun toString(): String =
        "RobotToAppMsg(msgId=$msgId, callStatus=$callStatus, responseToMsgId=$responseToMsgId, payload=${responsePayload.size()} bytes)"

    companion object {
        fun parsePartialFrom(bytes: ByteArray): RobotToAppMsg {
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
            return RobotToAppMsg(msgId, callStatus, responseToMsgId, payload)
        }

        /** A (did, bytes) frame as GattReceiver publishes it. */
        fun parsePartialFrom(frame: Pair<String, ByteArray>): RobotToAppMsg = parsePartialFrom(frame.second)
    }
}
