/*
 * Holds the state of one Bluetooth GATT link and writes framed messages to it. sendConnect starts
 * a session handshake by choosing a random local sessionId, writing a CONNECT frame and starting
 * an 800 ms watchdog. isReady stays false until peerSessionId is also set. sendPb runs its writes
 * on a private single-thread dispatcher, while sendConnect and sendPing write from the caller's
 * coroutine. disconnect ends the session but keeps the object usable, and close releases the scope
 * and the executor for good.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.util.Log
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattFragmenter
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattSender
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType
import app.logging.Logger2
import app.bridge2.MultiRoleAdapter
import app.iot.log.TimeStampManager
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class BlueRemoteDevice(
    val gattSender: GattSender,
    val did: String,
    val gatt: BluetoothGatt,
    val sendCharacter: BluetoothGattCharacteristic,
    val mtu: Int,
    private val forceDisconnect: Function1<*, *>,
) {
    var connectJob: Job? = null
    var pingJob: Job? = null

    @Volatile
    var sessionId: Int = 0

    @Volatile
    var peerSessionId: Int = 0

    private var timeoutJob: Job? = null
    var rssiJob: Job? = null

    /**
     * Cancels only a job that is still active. A null job or one that has already finished is
     * ignored.
     */
    fun cancelJob(job: Job?) {
        var next = job?.takeIf { it.isActive }
        next?.let { active ->
            active.cancel(null)
        }
    }


    /**
     * Shared counter for the packet number carried inside CONNECT and PINGREQ payloads. Each of
     * those calls takes the next value.
     */
    val frameSequence = AtomicInteger(0)
    val checksum = MultiRoleAdapter(19)
    /**
     * A single thread means sendPb calls cannot overlap, so the fragments of different messages do
     * not interleave on the characteristic.
     */
    private val executor =
        Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }
    private val dispatcher = executor.asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failing child, such as the connect watchdog, from cancelling the
     * other jobs launched here.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)



    fun isReady(): Boolean = sessionId != 0 && peerSessionId != 0

    fun close() {
        scope.cancel(null)
        dispatcher.close()
        executor.shutdown()
    }

    /**
     * Zeroing both session ids makes isReady return false at once. An exception from the GATT
     * calls is logged and not rethrown.
     */
    fun disconnect() {
        val staleGatt = gatt
        Log.i("RRBlueRemoteDevice", "disconnect for did: $did")
        cancelJob(connectJob)
        cancelJob(timeoutJob)
        cancelJob(pingJob)
        sessionId = 0
        peerSessionId = 0
        try {
            staleGatt.disconnect()
            staleGatt.close()
        } catch (error: Exception) {
            GeneralUtils.logMessage("disconnect error: ", error.message.toString(), "RRBlueRemoteDevice")
        }
    }

    /**
     * runCatching turns any exception thrown while sending into a failed Result instead of
     * throwing it to the caller.
     */
    suspend fun sendPb(visibleMessageIds: ByteArray, messageSequence: Long, i: Int): Result<Boolean> {
        return runCatching {
            withContext(dispatcher) {
                sendPbFrames(visibleMessageIds, messageSequence, i)
            }
        }
    }

    suspend fun sendConnect() {
        sessionId = 0
        peerSessionId = 0
        // Math.random() is in [0, 1), so the id falls in 1000..1000999 and is never 0, which
        // isReady treats as having no session.
        val localSessionId = (Math.random() * 1000000.0 + 1000.0).toInt()
        sessionId = localSessionId
        val packetId = frameSequence.getAndIncrement()
        val timestamp = TimeStampManager.getInstance().currentTimeStamp.toInt()
        // The CONNECT header is followed by one more int, 3600.
        val payload = ArgumentChecks.buildPayload(
            ArgumentChecks.buildPayload(
                "L01".toByteArray(),
                ArgumentChecks.intBytes(packetId),
                ArgumentChecks.intBytes(sessionId),
                ArgumentChecks.intBytes(timestamp),
                ArgumentChecks.typeBytes(BlueFrameType.CONNECT.number)
            ),
            ArgumentChecks.intBytes(3600)
        )
        // Only the latest handshake keeps a watchdog, so an older timer cannot log a timeout for a
        // newer attempt.
        cancelJob(connectJob)
        connectJob = scope.launch {
            delay(800L)
            if (!isReady()) {
                GeneralUtils.logMessage("connect超时回调", did, "RRBlueRemoteDevice")
            }
        }
        // up to three attempts, 500 ms apart
        for (n in 3 downTo 1) {
            // Each attempt takes a fresh byte id from checksum. With n running 3, 2, 1 there are
            // at most three writes, and a 500 ms delay also follows the third failure.
            if (GattFragmenter(mtu).writeSingleFrame(gatt, sendCharacter, checksum.nextByteId(), payload)) {
                return
            }
            Logger2.log("RRBlueRemoteDevice", "sendConnect retry: $n")
            delay(500L)
        }
        GeneralUtils.logMessage("sendConnect failed after all retries for did: ", did, "RRBlueRemoteDevice")
    }

    suspend fun sendPing() {
        val packetId = checksum.nextByteId()
        // The checksum byte id tags the fragments, while the frameSequence value goes into the
        // payload.
        val packetIdBytes = frameSequence.getAndIncrement()
        val timestamp = TimeStampManager.getInstance().currentTimeStamp.toInt()
        // This random value sits where sendConnect places sessionId, but it is not stored
        // anywhere.
        val nextTimeout = (Math.random() * 1000000.0 + 1000.0).toInt()
        val payload = arrayOf(
            ArgumentChecks.buildPayload(
                "L01".toByteArray(),
                ArgumentChecks.intBytes(packetIdBytes),
                ArgumentChecks.intBytes(nextTimeout),
                ArgumentChecks.intBytes(timestamp),
                ArgumentChecks.typeBytes(BlueFrameType.PINGREQ.number)
            )
        )
        GattFragmenter(mtu).fragmentAndSend(
            gattSender,
            gatt,
            sendCharacter,
            packetId,
            ArgumentChecks.buildPayload(*payload),
            0L,
            0,
            0
        )
    }

    /**
     * Replaces the data class output, printing only the constructor properties under the label
     * RRBlueRemoteDevice.
     */
    override fun toString(): String =
        "RRBlueRemoteDevice(gattSender=" + gattSender + ", did=" + did + ", gatt=" + gatt +
            ", sendCharacter=" + sendCharacter + ", mtu=" + mtu + ", forceDisconnect=" + forceDisconnect + ")"
}
