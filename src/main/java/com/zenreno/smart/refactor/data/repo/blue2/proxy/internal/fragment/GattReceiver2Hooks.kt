package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import com.zenreno.smart.refactor.data.repo.blue2.proxy.BlueOffline2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope

/** One device's packets being reassembled: fragments by packet id, each keyed by its byte offset. */
typealias GattBucket = ConcurrentHashMap<Byte, ConcurrentHashMap<Int, ByteArray>>

/** Feeds each notification (did, raw fragment) the repository receives into the reassembly. */
internal class GattReceiver2Listener(private val receiver: GattReceiver2) : suspend (Pair<String, ByteArray>) -> Unit {
    override suspend fun invoke(packet: Pair<String, ByteArray>) = receiver.onPacket(packet)
}

/** Drops a device's half-received packets when the repository reports it offline. */
internal class GattReceiver2Timeout(private val receiver: GattReceiver2) : suspend (BlueOffline2) -> Unit {
    override suspend fun invoke(device: BlueOffline2) = receiver.onBlueDisconnect(device)
}

internal suspend fun parseCompletedBuckets(receiver: GattReceiver2) = receiver.parseCompletedBuckets()

internal suspend fun checkMessageTimeout(receiver: GattReceiver2) = coroutineScope { receiver.checkMessageTimeout(this) }
