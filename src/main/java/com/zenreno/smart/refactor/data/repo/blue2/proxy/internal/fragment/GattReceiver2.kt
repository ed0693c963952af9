/*
 * Decodes completed packet buffers into wire messages and republishes their payloads as hot flows
 * paired with a did. Construction starts four coroutines in the given scope. On the parse
 * dispatcher, they collect the proxy's scan results and run the parse loop. On the timeout
 * dispatcher, they collect scan requests and run the timeout check. Each of these gets this
 * instance, so its internal maps, channel and lock are reachable to them. handleCompletedBucket
 * routes each decoded message by type: CONNACK flags go back to the proxy, PUBLISH and BLOB
 * payloads go to publishes, and MAP payloads go to mapData.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment

import kotlinx.coroutines.flow.onEach
import app.blue.BlueBlobFrame
import app.blue.BlueGenericFrame
import app.blue.PublishMessage
import app.blue.WireMessage
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType
import com.zenreno.smart.refactor.data.repo.blue2.proxy.BlueRemoterRepository2
import com.zenreno.smart.refactor.extensions.formatMaskedId
import com.zenreno.smart.refactor.extensions.toHexByte
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.logging.Logger2

class GattReceiver2(
    internal val proxy: BlueRemoterRepository2,
    private val requestConfig: OooO0O0_2,
    private val scope: CoroutineScope,
    parseDispatcher: CoroutineDispatcher,
    timeoutDispatcher: CoroutineDispatcher,
) {
    /**
     * Keyed by did. It is concurrent because coroutines on two dispatchers are started against
     * this instance.
     */
    internal val buckets = ConcurrentHashMap<String, GattBucket>()
    /**
     * A nested map from did to packetId to a Long value per packet.
     */
    internal val bucketsById = ConcurrentHashMap<String, ConcurrentHashMap<Byte, Long>>()
    /**
     * Unlimited capacity, so send never suspends for space, and elements pile up without bound if
     * nothing receives them.
     */
    internal val bucketChannel: Channel<BucketElement2> = Channel(Channel.UNLIMITED)
    internal val lock = Any()
    /**
     * There is no replay, so late subscribers only see new items, and with no subscriber a tryEmit
     * drops the value yet returns true. With 50 spare slots, a 51st undelivered item makes tryEmit
     * return false, and that item is lost.
     */
    private val publishFlow1 = MutableSharedFlow<Pair<String, ByteArray>>(
        replay = 0,
        extraBufferCapacity = 50,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val publishes = publishFlow1.asSharedFlow()
    /**
     * Same policy as the publish flow but with 20 spare slots, so MAP payloads start being dropped
     * once 20 are pending.
     */
    private val mapFlow1 = MutableSharedFlow<Pair<String, ByteArray>>(
        replay = 0,
        extraBufferCapacity = 20,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val mapData = mapFlow1.asSharedFlow()
    internal val timeouts = ConcurrentHashMap<String, Long>()

    init {
        Logger2.info(TAG, "init GattReceiver")
        // flowOn comes after onEach, so the listener itself runs on the parse dispatcher, and
        // collection lasts as long as scope.
        proxy.scanResultFlow.onEach(GattReceiver2Listener(this))
            .flowOn(parseDispatcher)
            .launchIn(scope)

        proxy.scanRequestFlow.onEach(GattReceiver2Timeout(this))
            .flowOn(timeoutDispatcher)
            .launchIn(scope)

        // Cancelling scope stops both of these loops as well as the two flow collectors.
        scope.launch(parseDispatcher) { parseCompletedBuckets(this@GattReceiver2) }
        scope.launch(timeoutDispatcher) { checkMessageTimeout(this@GattReceiver2) }
    }

    /**
     * Clears the did's timeout entry before asking the proxy to disconnect; a did with no entry is
     * still disconnected.
     */
    internal suspend fun onBlueTimeout(did: String) {
        Logger2.debug(TAG, "onBlueTimeout for did: $did")
        timeouts.remove(did)
        proxy.disconnect(did)
    }

    internal fun handleCompletedBucket(
        did: String,
        packetId: Byte,
        data: ByteArray,
        areaType: String,
        totalFrames: Int,
        originalFrameIndex: Int
    ) {
        // Decode errors are caught, so a malformed buffer yields null here instead of throwing to
        // the caller.
        val messageResult = runCatching {
            WireMessage.decode(
                areaType,
                data,
                totalFrames,
                originalFrameIndex,
            )
        }
        messageResult.onFailure { error ->
            Logger2.debug(
                TAG,
                "parse completed bucket: [${packetId.toHexByte()}] [${totalFrames.formatMaskedId()}][${originalFrameIndex.formatMaskedId()}] create failed: ${
                    error.message
                }"
            )
        }
        val message = messageResult.getOrNull()
        // Reached on a failed decode, after the debug log above, and also when decode itself gives
        // null.
        if (message == null) {
            Logger2.warn(TAG, "parse completed bucket: ${packetId.toHexByte()} message is null")
            return
        }

        // Only CONNACK, PUBLISH, BLOB and MAP do anything beyond logging; every other type ends in
        // a log line or nothing.
        when (message.type) {
            BlueFrameType.CONNECT -> {
                Logger2.debug(
                    TAG,
                    "parse completed bucket: $packetId CONNECT message, ignore it"
                )
            }

            BlueFrameType.PINGREQ -> {
                Logger2.debug(
                    TAG,
                    "parse completed bucket: $packetId PINGREQ message, ignore it"
                )
            }

            BlueFrameType.CONNACK -> {
                // The frame's flags become the nonce stored by the proxy for this did.
                proxy.setConnectActNonce(
                    nonce = message.flags,
                    did = did
                )
            }

            BlueFrameType.PUBLISH -> {
                val publish = message as PublishMessage
                val data = publish.payload.data
                // tryEmit never suspends, so a full buffer drops the payload with a debug log
                // instead of blocking the parse dispatcher.
                runCatching {
                    val emitResult = publishFlow1.tryEmit(did to data)
                    if (!emitResult) {
                        Logger2.debug(TAG, "tryEmit PUBLISH data false")
                    }
                }.onFailure { error ->
                    GeneralUtils.logMessage("emit PUBLISH data failed: ", error.message.toString(), TAG)
                }
            }

            BlueFrameType.BLOB -> {
                val blob = message as BlueBlobFrame
                val blobData = blob.payload.data
                // This guard is needed because decoding the two-byte prefix would throw on shorter
                // arrays.
                if (blobData.size < 2) {
                    Logger2.debug(
                        TAG,
                        "BLOB data is too small, ignore it, size: ${blobData.size}"
                    )
                    return
                }
                val dataPrefix = blobData.decodeToString(startIndex = 0, endIndex = 2)
                // Example: a 10-byte blob that starts with ASCII P and B emits its last 8 bytes.
                // Any other blob is emitted whole to the same flow.
                if (dataPrefix == "PB") {
                    runCatching {
                        val emitResult =
                            publishFlow1.tryEmit(did to blobData.copyOfRange(2, blobData.size))
                        if (!emitResult) {
                            Logger2.debug(TAG, "tryEmit PB data false")
                        }
                    }.onFailure { error ->
                        GeneralUtils.logMessage("emit PB data failed: ", error.message.toString(), TAG)
                    }
                } else {
                    runCatching {
                        val emitResult = publishFlow1.tryEmit(did to blobData)
                        if (!emitResult) {
                            Logger2.debug(TAG, "tryEmit raw data false")
                        }
                    }.onFailure { error ->
                        GeneralUtils.logMessage("emit raw data failed: ", error.message.toString(), TAG)
                    }
                }
            }

            // Acknowledgements and ping replies carry nothing to forward and are dropped silently.
            BlueFrameType.PUBACK -> {
                // ignore
            }

            BlueFrameType.PINGRESP -> {
                // ignore
            }

            // MAP payloads go to mapData instead of publishes, which keeps the two streams apart.
            BlueFrameType.MAP -> {
                val map = message as BlueGenericFrame
                val mapData = map.payload.data
                runCatching {
                    val emitResult = mapFlow1.tryEmit(did to mapData)
                    if (!emitResult) {
                        Logger2.debug(TAG, "tryEmit MAP data false")
                    }
                }.onFailure { error ->
                    GeneralUtils.logMessage("emit MAP data failed: ", error.message.toString(), TAG)
                }
            }

            else -> {
                Logger2.debug(
                    TAG,
                    "parse completed bucket: $packetId message type not supported: ${message.type}"
                )
            }
        }
    }

    companion object {
        private const val TAG = "GattReceiver2"
    }
}
