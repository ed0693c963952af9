/*
 * Holds one fragment's packet id, device id and bytes; hashCode and toString use the array's
 * contents rather than its identity.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

internal data class BucketElement(
    val packetId: Byte,
    val did: String,
    val data: ByteArray,
) {
    override fun hashCode(): Int {
        var result = did.hashCode()
        result = 31 * result + packetId.hashCode()
        return 31 * result + data.contentHashCode()
    }

    override fun toString(): String =
        "BucketElement(did=$did, packetId=$packetId, data=${data.contentToString()})"
}
