package com.zenreno.smart.refactor.data.repo.blue.proxy

/**
 * What a robot reply (or its timeout) hands to the waiting callback or to JS.
 */
data class RpcArgs(
    val did: String,
    val msgId: Int,
    val callStatus: Boolean,
    val responseToMsgId: Int,
    val payload: ByteArray?,
) {
    constructor(did: String, response: RobotMsg.ResponseType) :
        this(did, response.msgId, response.callStatus, response.responseToMsgId, response.payload.toByteArray())

    override fun equals(other: Any?): Boolean =
        other is RpcArgs && did == other.did && msgId == other.msgId && callStatus == other.callStatus &&
            responseToMsgId == other.responseToMsgId && payload.contentEquals(other.payload)

    override fun hashCode(): Int {
        var result = did.hashCode()
        result = 31 * result + msgId
        result = 31 * result + callStatus.hashCode()
        result = 31 * result + responseToMsgId
        return 31 * result + payload.contentHashCode()
    }
}
