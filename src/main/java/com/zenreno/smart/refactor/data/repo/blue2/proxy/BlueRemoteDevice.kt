/*
 * Runs one remote device's session over a GATT link: a handshake, periodic pings, encrypted PB and
 * DPS sends, and RSSI polling. sendConnect stores a local nonce and sends the CONNECT frame, then
 * waits for connectActNonce to become non-zero, which this class never sets itself. Until both
 * nonces are non-zero, sendPb and sendDps return success(false) without sending. Every outgoing
 * packet takes the next value of the shared sequence counter. disconnect zeroes both nonces, which
 * blocks further sends until a new handshake completes.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

import android.util.Log
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType
import com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment.GattRequest
import com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment.GattSender

import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob

import app.logging.Logger2

import app.blue.BlobPayload
import app.blue.BlueBlobFrame
import app.blue.PublishMessage

import app.bridge2.MultiRoleAdapter

import mqtt.dedup.DeviceCache

import com.zenreno.smart.refactor.data.repo.blue2.proxy.internal.fragment.BlueRemoteSender

import app.iot.log.TimeStampManager

/**
 * Remote BLE device: handles the handshake, heartbeat, DPS/PB sends and RSSI polling over a GATT link.
 */
data class BlueRemoteDevice(
    val gattSender: GattSender,
    val did: String,
    val gatt: BluetoothGatt,
    val sendCharacter: BluetoothGattCharacteristic,
    val mtu: Int,
    val forceDisconnect: (Boolean) -> Unit
) {
    /**
     * Shared by the connect, ping, PB and DPS packets, so each packet carries a distinct sequence
     * number whatever the order in which they are sent.
     */
    val sequence = AtomicInteger(0)
    val byteSupplier = MultiRoleAdapter(19)
    /**
     * SupervisorJob keeps one failed child, such as the RSSI loop, from cancelling the connect
     * wait or other jobs in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Volatile because the nonces are written by the handshake and disconnect, and read by sends
     * on other threads; zero means not yet negotiated.
     */
    @Volatile var connectNonce: Int = 0
    @Volatile var connectActNonce: Int = 0

    internal var connectJob: Job? = null
    internal var rssiJob: Job? = null
    internal var ioJob: Job? = null

    /**
     * Both nonces are copied into every PB and DPS frame, so neither may be zero when those frames
     * are sent.
     */
    fun isNonceReady(): Boolean = connectNonce != 0 && connectActNonce != 0

    /**
     * 断开连接并清理所有协程与资源
     */
    fun disconnect(): Boolean {
        // Cancels the tracked jobs before closing GATT, so the RSSI loop stops calling
        // readRemoteRssi on a closed handle.
        Log.i(TAG, "disconnect for did: $did")
        // 取消所有协程任务
        connectJob?.takeIf { it.isActive }?.cancel(null)
        rssiJob?.takeIf { it.isActive }?.cancel(null)
        ioJob?.takeIf { it.isActive }?.cancel(null)

        // 清理Nonce
        connectNonce = 0
        connectActNonce = 0

        try {
            // 断开GATT连接
            gatt.disconnect()
            // close() releases the GATT client after disconnect(); false is returned only if
            // either call throws.
            gatt.close()

            return true
        } catch (e: Exception) {
            GeneralUtils.logMessage("disconnect error: ", e.message.toString(), TAG)
            return false
        }
    }

    /**
     * Suspends until the handshake frame is accepted by gattSender or three attempts fail; it does
     * not wait for the peer's acknowledgement.
     */
    suspend fun sendConnect() {
        // 开始一轮BLE连接，连接前需要先重置connectNonce
        connectNonce = 0
        connectActNonce = 0
        // 生成不小于1000的随机数，避免出现nonce=0的情况
        connectNonce = nextNonce()
        // The handshake payload is "L01", sequence, nonce, timestamp and the CONNECT frame type;
        // lengthPacket then appends 3600 as a trailing int.
        val payload = ArgumentChecks.concat(
                "L01".toByteArray(),
                ArgumentChecks.intToBytes(sequence.getAndIncrement()),
                ArgumentChecks.intToBytes(connectNonce),
                ArgumentChecks.intToBytes(TimeStampManager.getInstance().getCurrentTimeStamp().toInt()),
            ArgumentChecks.frameTypeToBytes(BlueFrameType.CONNECT.number)
        )
        val lengthPacket = ArgumentChecks.concat(
            payload,
            ArgumentChecks.intToBytes(3600)
        )

        connectJob?.takeIf { it.isActive }?.cancel(null)
        // Polls every 500 ms and ends once connectActNonce becomes non-zero; a new handshake
        // cancels any earlier wait.
        connectJob = scope.launch {
            // 等待设备回复握手确认
            while (connectActNonce == 0) {
                delay(500)
            }
        }

        // 发送握手数据包，最多发送 3 次，遇到发送失败时自动重试
        var success = false
        var retries = 3
        while (!success && retries > 0) {
            // Nine bytes of the MTU are reserved, so with mtu 23 the packet may be at most 14
            // bytes and the frame at most 20.
            val availableLen = mtu - 9
            val frameId = byteSupplier.nextByteId()
            // 单帧格式：帧序号 + 0x80 标记 + 4 字节零填充 + 数据
            val frame = if (lengthPacket.size <= availableLen) {
                // A 6-byte header is added: the frame id, 0x80, then four zero bytes, with the
                // packet copied from offset 6.
                ByteArray(lengthPacket.size + 6).also {
                    it[0] = frameId
                    it[1] = 0x80.toByte()
                    ByteArray(4) { 0 }.copyInto(it, 2)
                    lengthPacket.copyInto(it, 6)
                }
            } else {
                null
            }
            // An oversized packet is never split here; its frame stays null, so every attempt
            // counts as a failure.
            success = if (frame != null) {
                val result = CompletableDeferred<Boolean>()
                gattSender.enqueue(
                    GattRequest(did, gatt, sendCharacter, frame, 0L, 0, 0) { result.complete(it) }
                )
                // Suspends until gattSender invokes the request's callback with its write result.
                result.await()
            } else {
                false
            }
            if (!success) {
                Logger2.log(TAG, "sendConnect retry: $retries")
                delay(500)// 重试前稍微等待，避免过于频繁
            }
            // Decremented after each attempt, so there are at most three sends, with a 500 ms
            // pause after each failed one.
            retries--
        }
    }

    /**
     * The ping carries a fresh random nonce that is not stored, unlike the one sendConnect keeps.
     */
    suspend fun sendPing() {
        val frameId = byteSupplier.nextByteId()
        // 心跳请求包
        val payload = ArgumentChecks.concat(
            "L01".toByteArray(),
            ArgumentChecks.intToBytes(sequence.getAndIncrement()),
            ArgumentChecks.intToBytes(nextNonce()),
                ArgumentChecks.intToBytes(TimeStampManager.getInstance().getCurrentTimeStamp().toInt()),
                ArgumentChecks.frameTypeToBytes(BlueFrameType.PINGREQ.number)
        )
        // No trailing int is appended here, unlike the 3600 that sendConnect adds.
        val lengthPacket = ArgumentChecks.concat(payload)

        // A new BlueRemoteSender is built for each send, with this device's MTU.
        BlueRemoteSender(mtu).send(
            gattSender,
            did,
            gatt,
            sendCharacter,
            frameId,
            lengthPacket,
            0L,
            0,
            0
        )
    }

    /**
     * 发送PB数据，数据前加 "PB" 前缀后加密发送。
     *
     * @param payload 原始 PB 数据，不含任何前缀
     */
    suspend fun sendPb(payload: ByteArray, deliveryToken: Long, qos: Int): Result<Boolean> {
        // Returns success(false) when a precondition is missing, success(true) after the send call
        // returns, and failure when anything throws.
        return try {
            // 检查nonce是否准备好
            if (!isNonceReady()) {
                Logger2.log(TAG, "sendPb nonce invalid connectNonce[${connectNonce != 0}] connectActNonce[${connectActNonce != 0}]")
                return Result.success(false)
            }
            
            // 查询deviceBean以获取localKey
            val configBean = DeviceCache.getInstance().getDevice(did)
            if (configBean == null) {
                Logger2.log(TAG, "sendPb deviceBean is null for did: $did")
                return Result.success(false)
            }
            
            // 添加 PB 前缀
            val tokenBytes = ByteArray(2 + payload.size)
            // Writes the two UTF-8 bytes of "PB" ahead of the payload, so a 10-byte payload
            // becomes 12 bytes.
            System.arraycopy("PB".toByteArray(Charsets.UTF_8), 0, tokenBytes, 0, 2)
            System.arraycopy(payload, 0, tokenBytes, 2, payload.size)

            // 校验localKey
            val localkey = configBean.localKey
            if (localkey.isEmpty()) {
                Logger2.log(TAG, "sendPb localKey is empty for did: $did")
                return Result.success(false)
            }
            
            val blob = BlobPayload(tokenBytes, "L01", 0)
            blob.codecVersionFlag = sequence.getAndIncrement()
            // The device's localKey from DeviceCache is set as the blob token.
            blob.token = localkey
            
            val message = BlueBlobFrame(blob, blob.version)
            message.msgId = blob.codecVersionFlag
            message.timestamp = TimeStampManager.getInstance().getCurrentTimeStamp().toInt()
            // The handshake nonces are carried in packetIndex and packetCount, with a fresh random
            // nonce in flags.
            message.packetIndex = connectNonce
            message.packetCount = connectActNonce
            message.flags = nextNonce()

            val encodedData = message.encode()

            // 发送数据
            BlueRemoteSender(mtu).send(
                gattSender,
                did,
                gatt,
                sendCharacter,
                byteSupplier.nextByteId(),
                encodedData,
                deliveryToken,
                qos,
                message.msgId
            )
            // Success here means the sender call returned; delivery is tracked through
            // deliveryToken, qos and msgId passed to the sender.
            Result.success(true)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Runs once the peer's nonce is known: pings every 10 seconds until the job is cancelled.
     */
    suspend fun syncConnectActNonce() {
        Logger2.log(TAG, "start ping")
        // The loop checks this device's scope, not the calling coroutine; cancelling the caller
        // ends the loop through the exception delay throws.
        while (scope.isActive) {
            sendPing()
            delay(10000L)
        }
    }

    fun startBlueRssi(interval: Int): Boolean {
        // The interval is in milliseconds and must be positive; zero or negative values start
        // nothing and return false.
        if (interval <= 0) {
            Logger2.log(TAG, "startBlueRssi invalid interval for did: $did, interval: $interval")
            return false
        }
        rssiJob?.takeIf { it.isActive }?.cancel(null)
        // Replaces any running RSSI job, so only one poll loop runs per device.
        rssiJob = scope.launch {
            // 按间隔周期读取远端RSSI
            while (isActive) {
                // The value is not read here; Android reports it through the GATT callback's
                // onReadRemoteRssi.
                gatt.readRemoteRssi()
                delay(interval.toLong())
            }
        }
        return true
    }

    /**
     * 发送DPS数据
     */
    suspend fun sendDps(payload: ByteArray, rssi: Int): Result<Boolean> {
        return try {
            if (!isNonceReady()) {
                Logger2.log(TAG, "sendDps nonce invalid connectNonce[${connectNonce != 0}] connectActNonce[${connectActNonce != 0}]")
                return Result.success(false)
            }

            val data: DeviceBean? = DeviceCache.getInstance().getDevice(did)
            if (data == null) {
                Logger2.log(TAG, "sendDps deviceBean is null for did: $did")
                return Result.success(false)
            }
            val localkey = data.localKey
            if (localkey.isEmpty()) {
                Logger2.log(TAG, "sendDps localKey is empty for did: $did")
                return Result.success(false)
            }

            // Unlike sendPb, no "PB" prefix is added and BlobPayload is built without the third
            // argument.
            val blob = BlobPayload(payload, "L01")
            blob.codecVersionFlag = sequence.getAndIncrement()
            blob.token = localkey
            val message = PublishMessage(blob, blob.version)
            message.msgId = blob.codecVersionFlag
            message.timestamp = TimeStampManager.getInstance().getCurrentTimeStamp().toInt()
            // The handshake nonces go into keepAlive and dupFlag, the same values sendPb puts into
            // packetIndex and packetCount.
            message.keepAlive = connectNonce
            message.dupFlag = connectActNonce
            message.flags = nextNonce()
            val encoded = message.encode()

            // rssi is passed in the position where sendPb passes qos, and the delivery token is
            // always 0L.
            BlueRemoteSender(mtu).send(
                gattSender, did, gatt, sendCharacter,
                byteSupplier.nextByteId(), encoded,
                0L, rssi, message.msgId
            )
            Result.success(true)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Replaces the data-class default with the log tag's name and lists every constructor
     * property.
     */
    override fun toString(): String {
        return "RRBlueRemoteDevice2(gattSender=$gattSender, did=$did, gatt=$gatt, sendCharacter=$sendCharacter, mtu=$mtu, forceDisconnect=$forceDisconnect)"
    }

    companion object {
        private const val TAG = "RRBlueRemoteDevice2"
        /**
         * One SecureRandom is shared by all devices; nextNonce adds 1000 to a draw from 0 to
         * 999999, so a nonce is never zero.
         */
        private val secureRandom = SecureRandom()

        // 生成 [1000, 1000999] 范围内的随机数
        private fun nextNonce(): Int = secureRandom.nextInt(1000000) + 1000
    }

}
