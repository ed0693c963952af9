/*
 * Performs the one-shot pairing handshake on its own thread. run times the attempt, handshake
 * makes a fresh P-256 key pair, sends it to the device over UDP and waits for a reply, and the
 * payload or null goes back through the continuation. cancelHandShake may be called from another
 * thread: it clears running and closes the socket that handshake stored, which ends the wait
 * early. onFinished runs before the continuation is resumed.
 */
package com.zenreno.smart.refactor.data.repo.ap

import android.net.Network
import app.logging.Logger2
import com.zenreno.internal.common.activator.ApConfigDevicePayload
import com.zenreno.internal.common.activator.ApConfigPayload
import com.zenreno.internal.common.activator.ConfigWifiProtocolVersion
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * UDP handshake with the device at ip:port: ECDH (EC P-256) key agreement, then [deviceKey] is
 * encrypted with the shared key. Resumes [continuation] with the payload, or null after
 * [TIMEOUT_MS] or on failure; [onFinished] gets the elapsed milliseconds either way.
 * Layout: request = [0x02][u16 len][phone public key, X.509]; reply = five u16-length-prefixed
 * fields: device public key (X.509), ssid, device name (UTF-8), tlv, signature.
 */
class ApHandShakeThread(
    private val ip: String,
    private val port: Int,
    private val deviceKey: String,
    private val network: Network?,
    private val continuation: CancellableContinuation<ApConfigPayload?>,
    private val onFinished: (Long) -> Unit,
) : Thread("ApHandShakeThread") {

    /**
     * The send loop reads this on each pass, and it is volatile so that a clear made by
     * cancelHandShake on another thread is seen.
     */
    @JvmField
    @Volatile
    var running = true

    private var socket: DatagramSocket? = null

    companion object {
        private const val TAG = "APhandShake"
        const val TIMEOUT_MS = 10_000L
        private const val RETRY_MS = 1000
    }

    /**
     * Closing the socket makes a blocked receive throw, so run goes to its catch and reports null
     * without waiting out the one-second receive timeout.
     */
    fun cancelHandShake() {
        running = false
        socket?.close()
    }

    override fun run() {
        val startedAt = System.currentTimeMillis()
        // Any exception, including a malformed reply or the socket closed by cancelHandShake,
        // becomes a null result.
        val result = try {
            handshake(startedAt)
        } catch (e: Exception) {
            Logger2.info(TAG, "handshake failed: ${e.javaClass.simpleName} ${e.message}")
            null
        } finally {
            socket?.close()
        }
        onFinished(System.currentTimeMillis() - startedAt)
        // A continuation that is no longer active is not resumed.
        if (continuation.isActive) continuation.resume(result)
    }

    private fun handshake(startedAt: Long): ApConfigPayload? {
        val generator = KeyPairGenerator.getInstance("EC")
        generator.initialize(ECGenParameterSpec("secp256r1"))
        val keyPair = generator.generateKeyPair()
        val phoneKey = keyPair.public.encoded
        val request = ByteArrayOutputStream().also { out ->
            DataOutputStream(out).apply { writeByte(2); writeShort(phoneKey.size); write(phoneKey) }
        }.toByteArray()
        val address = InetAddress.getByName(ip)
        val sock = DatagramSocket().also { socket = it }
        network?.bindSocket(sock)
        // Each receive waits at most a second and then the request is sent again, so the
        // ten-second TIMEOUT_MS gives about ten sends.
        sock.soTimeout = RETRY_MS
        val buffer = ByteArray(4096)
        while (running && System.currentTimeMillis() - startedAt < TIMEOUT_MS) {
            sock.send(DatagramPacket(request, request.size, address, port))
            val reply = DatagramPacket(buffer, buffer.size)
            try {
                sock.receive(reply)
            } catch (e: SocketTimeoutException) {
                continue
            }
            // A reply from any other host is ignored, and the loop sends again at once.
            if (reply.address != address) continue
            val input = DataInputStream(reply.data.inputStream(reply.offset, reply.length))
            // The five fields are read in order. A reply shorter than its length prefixes claim
            // throws, which ends the whole handshake with null instead of retrying.
            val fields = List(5) { ByteArray(input.readUnsignedShort()).also { input.readFully(it) } }
            val deviceKeySpec = X509EncodedKeySpec(fields[0])
            val agreement = KeyAgreement.getInstance("ECDH")
            agreement.init(keyPair.private)
            agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(deviceKeySpec), true)
            // The 32-byte SHA-256 of the shared secret is cut to its first 16 bytes, which gives
            // an AES-128 key.
            val aesKey = MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()).copyOf(16)
            // Each handshake gets a fresh random 12-byte IV. With the 128-bit GCM tag the payload
            // is 12 + n + 16 bytes, so an 8-byte pin gives 36 bytes.
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey, "AES"), GCMParameterSpec(128, iv))
            // the device reads the 12-byte IV ahead of the ciphertext
            val encrypted = iv + cipher.doFinal(deviceKey.toByteArray(Charsets.UTF_8))
            // fields[1] and fields[2] are decoded as UTF-8 text, while the tlv and signature
            // fields go through as raw bytes.
            return ApConfigDevicePayload(
                String(fields[1], Charsets.UTF_8), encrypted, phoneKey, fields[3], fields[4],
                String(fields[2], Charsets.UTF_8), address, ConfigWifiProtocolVersion.V2_ECC
            )
        }
        Logger2.info(TAG, "no handshake reply from $ip:$port")
        return null
    }
}
