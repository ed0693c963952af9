package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

/**
 * The message a device's reply belongs to; incoming buckets are decoded with its protocol and ids,
 * and timestamp (ms) is when it was sent, for the timeout check.
 */
internal data class PendingMessage(
    val did: String,
    val protocol: String,
    val msgId: Int,
    val sequenceId: Int,
    val timestamp: Long = System.currentTimeMillis(),
)
