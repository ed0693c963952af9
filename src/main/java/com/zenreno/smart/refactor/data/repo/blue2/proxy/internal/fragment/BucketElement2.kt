/*
 * Groups a did, a one-byte packetId and a byte payload; data-class equality compares array
 * references.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

internal data class BucketElement2(
    val did: String,
    val packetId: Byte,
    val data: ByteArray,
)
