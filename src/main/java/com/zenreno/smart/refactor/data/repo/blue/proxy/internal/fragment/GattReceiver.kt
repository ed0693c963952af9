/*
 * Turns incoming device data into decoded messages and per-device output streams. The constructor
 * wires everything up: each bucket event from the repository goes to a new PacketReceiver, each
 * connection state goes to a new BlueStateReceiver, and two long-running loops,
 * CompletedBucketParser and MessageTimeoutChecker, are started in the given scope, all working on
 * this object's concurrent maps and bucket channel. A completed bucket ends in
 * parseCompletedBucket. It decodes the bucket with the local key and ids, hands CONNACK flags back
 * to the repository, and publishes PB blob payloads on pbData and MAP payloads on mapData as
 * (device id, bytes) pairs. onBlueTimeout clears a device's timeout entry and disconnects it.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment

import app.blue.BlueBlobFrame
import app.blue.BlueGenericFrame
import app.blue.WireMessage
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueRemoterRepository
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType
import com.zenreno.smart.refactor.extensions.formatMaskedId
import com.zenreno.smart.refactor.extensions.toHexByte
import kotlinx.coroutines.CoroutineDispatcher as CommunicationDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import app.logging.Logger2
import java.util.concurrent.ConcurrentHashMap

/**
 * Inside GattReceiver, the companion object's private TAG of the same value shadows this
 * package-level one.
 */
internal const val TAG = "GattReceiver"

/**
 * Collects completed buckets, decodes them into wire messages and publishes
 * PB and MAP payloads per device.
 */
class GattReceiver(
    internal val proxy: BlueRemoterRepository,
    internal val request: OooO0O0_2,
    scope: CoroutineScope,
    communicationContext: CommunicationDispatcher,
    computationContext: CoroutineDispatcher,
) {

    /**
     * Fragment buckets per device (packet id, then offset); a device's entry is dropped when
     * connectEventsFlow reports it offline.
     */
    internal val buckets = ConcurrentHashMap<String, MutableMap<Byte, MutableMap<Int, ByteArray>>>()
    /**
     * Keyed by device id, then by packet id. It is a concurrent map because the collectors and
     * loops started in init run on two different dispatchers.
     */
    internal val pendingMessages = ConcurrentHashMap<String, MutableMap<Byte, Long>>()
    /**
     * The channel is unbounded, so sending into it never suspends and never fails for lack of
     * room; it only grows if nothing drains it.
     */
    internal val bucketChannel = Channel<BucketElement>(Channel.UNLIMITED)

    companion object {
        private const val TAG = "GattReceiver"
    }

    /**
     * There is no replay. tryEmit returns false once a slow subscriber has 50 items buffered, and
     * a value emitted while nobody is subscribed is simply dropped.
     */
    private val _pbFlow = MutableSharedFlow<Pair<String, ByteArray>>(
        extraBufferCapacity = 50,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val pbData = _pbFlow.asSharedFlow()

    private val _mapFlow = MutableSharedFlow<Pair<String, ByteArray>>(
        extraBufferCapacity = 20,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val mapData = _mapFlow.asSharedFlow()

    /**
     * Keyed by device id; onBlueTimeout removes a device's entry.
     */
    internal val timeouts = ConcurrentHashMap<String, Long>()

    /**
     * All four jobs run in the supplied scope, so cancelling that scope stops the collectors and
     * both loops together.
     */
    init {
        Logger2.d(TAG, "init $TAG")
        // flowOn applies to the operators before it, so the onEach handler also runs on
        // communicationContext. launchIn then collects in the scope.
        proxy.bucketEventsFlow
            .onEach { element ->
                PacketReceiver(this)(element.did to element.data)
            }
            .flowOn(communicationContext)
            .launchIn(scope)

        proxy.connectEventsFlow
            .onEach { state ->
                BlueStateReceiver(this)(state)
            }
            .flowOn(computationContext)
            .launchIn(scope)

        // Inside launch, `this` is the new coroutine's own scope, which is passed to the parser
        // loop; this@GattReceiver passes the receiver.
        scope.launch(communicationContext) {
            CompletedBucketParser(this@GattReceiver)(this)
        }
        scope.launch(computationContext) {
            MessageTimeoutChecker(this@GattReceiver)(this)
        }
    }

    /**
     * The device's timeout entry is removed first, and then the repository is asked to disconnect
     * that device.
     */
    internal suspend fun onBlueTimeout(did: String) {
        Logger2.i(TAG, "onBlueTimeout for did: $did")
        timeouts.remove(did)
        proxy.disconnect(did)
    }

    internal fun parseCompletedBucket(
        did: String,
        packetId: Byte,
        data: ByteArray,
        localKey: String,
        msgId: Int,
        sequenceId: Int,
    ) {
        // runCatching turns any decode exception into a null, which is logged and ends handling of
        // this bucket.
        val wire = runCatching {
            WireMessage.decode(localKey, data, msgId, sequenceId)
        }.onFailure {
            Logger2.i(
                TAG,
                "parse completed bucket: [${packetId.toHexByte()}] [${msgId.formatMaskedId()}][${sequenceId.formatMaskedId()}] create failed: ${it.message}"
            )
        }.getOrNull()
        if (wire == null) {
            Logger2.w(TAG, "parse completed bucket: ${packetId.toHexByte()} message is null")
            return
        }
        // Only CONNACK, BLOB and MAP lead to an action; CONNECT, PINGREQ, PUBACK, PUBLISH and
        // unknown types are only logged or skipped.
        when (wire.type) {
            BlueFrameType.CONNECT -> {
                Logger2.i(TAG, "parse completed bucket: ${packetId.toInt()} CONNECT message, ignore it")
            }

            BlueFrameType.CONNACK -> {
                val flags = wire.flags
                // The repository gets the CONNACK flags together with the device id they came
                // from.
                proxy.setConnectActNonce(flags, did)
            }

            BlueFrameType.PINGREQ -> {
                Logger2.i(TAG, "parse completed bucket: ${packetId.toInt()} PINGREQ message, ignore it")
            }

            BlueFrameType.PUBACK -> {
                // acknowledgements need no handling
            }

            BlueFrameType.PUBLISH -> {
                Logger2.i(TAG, "parse completed bucket: ${packetId.toInt()} PUBLISH message, ignore it")
            }

            BlueFrameType.BLOB -> {
                val topicData = (wire as BlueBlobFrame).payload.data
                // A payload shorter than two bytes cannot hold the two-byte type prefix.
                if (topicData.size < 2) {
                    Logger2.i(TAG, "BLOB data is too small, ignore it, size: ${topicData.size}")
                } else {
                    // the first two bytes name the payload type
                    val type = String(topicData, 0, 2)
                    // Only the "PB" prefix is handled; any other two-character prefix is logged as
                    // invalid.
                    when (type) {
                        "PB" -> {
                            runCatching {
                                // The prefix is stripped. For example, a 10-byte payload yields
                                // the 8 bytes at indices 2 to 9.
                                val data = topicData.copyOfRange(2, topicData.size)
                                // tryEmit never suspends; if it returns false, the payload is lost
                                // and only logged.
                                val emit = _pbFlow.tryEmit(did to data)
                                if (!emit) {
                                    Logger2.i(TAG, "tryEmit PB data false")
                                }
                            }.onFailure {
                                GeneralUtils.logMessage("emit PB data failed: ", it.message.toString(), TAG)
                            }
                        }

                        else -> {
                            Logger2.i(TAG, "BLOB data type invalid: $type")
                        }
                    }
                }
            }

            BlueFrameType.MAP -> {
                // Unlike BLOB, the MAP payload is published whole, with no prefix check or strip,
                // into a buffer of 20.
                val data = (wire as BlueGenericFrame).payload.data
                runCatching {
                    val emit = _mapFlow.tryEmit(did to data)
                    if (!emit) {
                        Logger2.i(TAG, "tryEmit MAP data false")
                    }
                }.onFailure {
                    GeneralUtils.logMessage("emit MAP data failed: ", it.message.toString(), TAG)
                }
            }

            else -> {
                Logger2.i(TAG, "parse completed bucket: ${packetId.toInt()} message type not supported: ${wire.type}")
            }
        }
    }
}
