/*
 * Builds and sends the AppHello message over the Bluetooth link, then suspends until
 * resultContinuation is resumed. Each call makes a fresh secp521r1 key pair and a 16-byte salt.
 * The salt goes to flagBytes, and the key pair goes to ecKeyPair once encoding succeeds. The
 * message is a run of big-endian TLV chunks (type short, length short, value), with an optional
 * HMAC chunk keyed by pinCode. It is wrapped in ApBroadcastInfo and encoded by OooOO0O_2.OooOO0.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import android.os.Build
import androidx.annotation.RequiresApi
import com.alibaba.fastjson.parser.OooO00o_2
import com.facebook.internal.OooOO0O_2
import com.zenreno.internal.common.activator.ApBroadcastInfo
import com.zenreno.internal.common.activator.Tlv
import com.zenreno.internal.common.util.Charsets
import com.zenreno.internal.common.util.HmacUtils
import com.zenreno.internal.common.util.createHmac
import com.zenreno.smart.activity.GeneralUtils
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2

/**
 * AppHello 发送实现，使用扩展函数分发到 BluetoothConfigManager。
 */
@RequiresApi(Build.VERSION_CODES.S)
internal suspend fun BluetoothConfigManager.sendAppHelloAndAwait(): Boolean {
    // Any exception while building the payload turns it into null, which later maps to failure
    // reason 2.
    val messageBytes: ByteArray? = try {
        val version = byteArrayOf(0x0, 0x01)
        val kpg = KeyPairGenerator.getInstance("EC")
        kpg.initialize(ECGenParameterSpec("secp521r1"))
        val kp: KeyPair = kpg.generateKeyPair()
        val publicKey = kp.public
        val kf = KeyFactory.getInstance("EC")
        val keySpec: X509EncodedKeySpec = kf.getKeySpec(publicKey, X509EncodedKeySpec::class.java)
        val encodeKey = keySpec.encoded
        val encodeKeyLength = encodeKey.size.toShort()
        val randomSaltLength = 16
        val randomSalt = ByteArray(randomSaltLength).also { SecureRandom().nextBytes(it) }
        // Stored before the message is built, so flagBytes already holds the new salt even if
        // encoding later fails.
        flagBytes = randomSalt
        val challengeByCurrentTime = pinCode

        // With a PIN, the HMAC-SHA256 key is the PIN's UTF-8 bytes, and the input is version,
        // encoded key and salt joined in that order. These are the same values sent in chunks 1 to
        // 3. Without a PIN, no chunk 4 is added.
        var mac: Tlv? = if (!challengeByCurrentTime.isNullOrEmpty()) {
            val macBuff = ByteArrayOutputStream()
            macBuff.write(version, 0, version.size)
            macBuff.write(encodeKey, 0, encodeKey.size)
            macBuff.write(randomSalt, 0, randomSalt.size)
            val byteChallengeArray = macBuff.toByteArray()
            macBuff.close()
            val calculatedHmacBytes = createHmac(
                HmacUtils.HmacAlgorithms.HMAC_SHA_256.getName(),
                challengeByCurrentTime.toByteArray(Charsets.UTF_8)
            ).doFinal(byteChallengeArray)
            // 0x20 is 32, the output length of a SHA-256 HMAC.
            Tlv(4, 0x20, calculatedHmacBytes)
        } else {
            null
        }
        val stream = ByteArrayOutputStream(2048)

        // Version
        val verChunk = ByteBuffer.allocate(6).order(ByteOrder.BIG_ENDIAN).apply {
            // Type 1, length 2, then the two version bytes: 6 bytes in total, matching the
            // allocation.
            putShort(1)
            putShort(0x0002)
            put(version)
        }.array()
        stream.write(verChunk, 0, verChunk.size)

        // PublicKey
        val keyChunk = ByteBuffer.allocate(encodeKey.size + 4).order(ByteOrder.BIG_ENDIAN).apply {
            // Type 2. The length is the encoded key size, so the buffer is that size plus 4 header
            // bytes; the size must fit in a short.
            putShort(2)
            putShort(encodeKeyLength)
            put(encodeKey)
        }.array()
        stream.write(keyChunk, 0, keyChunk.size)

        // Salt(RandomSalt)
        val saltChunk = ByteBuffer.allocate(4 + randomSaltLength).order(ByteOrder.BIG_ENDIAN).apply {
            // Type 3, length 16, giving a 20-byte chunk.
            putShort(3)
            putShort(randomSaltLength.toShort())
            put(randomSalt)
        }.array()
        stream.write(saltChunk, 0, saltChunk.size)

        mac?.toBytes()?.let { macToByte ->
            stream.write(macToByte, 0, macToByte.size)
        }
        // Without a PIN, the body is 6 + (N + 4) + 20 = N + 30 bytes for an N-byte encoded key.
        // With a PIN, the chunk-4 Tlv bytes follow.
        val bytesData = stream.toByteArray()
        stream.close()

        // The fourth argument carries the body length, so it is taken from bytesData after every
        // chunk has been written.
        val apBroadcastInfo = ApBroadcastInfo(
            "A01",
            0x01,
            16,
            bytesData.size.toShort(),
            bytesData
        )
        val encodeMessageByTlv = OooOO0O_2.OooOO0(apBroadcastInfo)
        // Saved only after encoding succeeds, so a failed build leaves the previous ecKeyPair in
        // place.
        ecKeyPair = kp
        Logger2.info("BluetoothConfigManager", "encodeMessageByTLV messageBytes length ${encodeMessageByTlv.size}")
        encodeMessageByTlv
    } catch (e: Exception) {
        OooO00o_2.OooOoO(
            "buildAppHelloMessage error ",
            e.message,
            "BluetoothConfigManager"
        )
        null
    }


    // The failure branches only record a reason. The function still suspends below, so the
    // caller's timeout ends the wait.
    if (messageBytes == null) {
        setFailureReason(2, "ble_tlv_hello_payload_build_failed")
    } else if (gatt == null) {
        setFailureReason(1, "ble_tlv_hello_gatt_missing")
        Logger2.warn("BluetoothConfigManager", "send CONFIG_WIFI_TYPE_APPHELLO failure")
    } else {
        sendMessage(messageBytes)
        GeneralUtils.logIndexed(messageBytes.size,"send CONFIG_WIFI_TYPE_APPHELLO size ", "BluetoothConfigManager")
    }
    // handleEvent resumes this with true on a ConnectEvent. Cancellation, such as from the
    // 3-second timeout in awaitHelloAndHandle, runs handleCancellationEvent(1).
    return suspendCancellableCoroutine { continuation ->
        resultContinuation = continuation
        continuation.invokeOnCancellation { handleCancellationEvent(1) }
    }
}
