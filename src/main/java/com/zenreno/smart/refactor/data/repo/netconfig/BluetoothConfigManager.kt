/*
 * Runs Bluetooth LE Wi-Fi provisioning of a device: it scans, connects to the device's GATT
 * server, does a hello handshake, asks for the Wi-Fi list and sends Wi-Fi credentials. Outgoing
 * frames go through sendMessage, which splits them to the chunk size under writeMutex. Incoming
 * bytes collected in receiveBuffer are parsed by decodeMessage into either the TLV format (marker
 * A01, ECDH keys) or the RSA format (markers 1.0 and 1.2). Suspending callers such as
 * connectDevice, configWifi and getWifiList park a continuation in a field and send a request.
 * They are resumed when decodeMessage posts a matching event to responseChannel, or with false on
 * a connect failure. Failures are recorded on the BleDiagnosticSession held in sessionHolder and
 * read once with takeFailureReason.
 */
package com.zenreno.smart.refactor.data.repo.netconfig

import com.zenreno.smart.activity.logMessage
import com.zenreno.smart.activity.GeneralUtils.logWarningIndexed
import kotlin.time.Duration.Companion.seconds
import kotlin.time.times
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Build
import android.util.Base64

import app.network.UserSession as UserManager
import logging.AppLog
import com.zenreno.internal.common.util.TimeZoneUtils
import com.zenreno.internal.common.activator.ApConfigSession
import com.zenreno.internal.common.activator.ConfigWifiPacket
import com.zenreno.internal.common.activator.ConfigWifiProtocolVersion
import com.zenreno.internal.common.activator.HandshakeKeyState
import com.zenreno.internal.common.activator.TlvCodec
import com.zenreno.internal.common.bean.APConfigBeanUDPCouple
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.bean.compositeTokens
import com.zenreno.internal.common.bean.convertToken
import com.zenreno.internal.common.util.CharsetUtils
import com.zenreno.internal.common.util.HmacUtils
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.internal.common.util.PosixTimeZone
import com.zenreno.internal.common.util.SecurityUtils
import com.zenreno.smart.activity.GeneralUtils as LogHelper
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.utils.BleStatReporter
import security.RsaUtil
import app.container.AppContainer

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.KeyPair
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

import javax.crypto.KeyAgreement

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

import org.json.JSONObject

/**
 * The scope hosts the responseChannel consumer and every launch from sendEvent and
 * sendInternalEvent. The dispatcher runs the handshake and Wi-Fi list waits. All connection, key
 * and parsing state lives in single mutable fields, so one instance serves one device link at a
 * time.
 */
class BluetoothConfigManager(
    val context: Context,
    val dispatcher: CoroutineDispatcher,
    val scope: CoroutineScope,
) {

    companion object {
        /**
         * Descriptor that writeDescriptorSafely looks up on the indicate characteristic and writes
         * with ENABLE_INDICATION_VALUE; if the characteristic lacks it, the connection is
         * abandoned.
         */
        private val DESCRIPTOR_CONFIG_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")
    }

    /**
     * Null when the system has no BluetoothManager or no adapter; startScan then gets no scanner
     * and scans nothing.
     */
    val bluetoothAdapter: BluetoothAdapter? =
        context.getSystemService(BluetoothManager::class.java)?.adapter
    var bluetoothLeScanner: BluetoothLeScanner? = null

    /**
     * Passed to every connectGatt call; it holds a reference back to this manager.
     */
    val gattCallback = BluetoothConfigGattCallback(this)

    var gatt: BluetoothGatt? = null
    var device: BluetoothDevice? = null
    var deviceName: String? = null
    var indicateCharacteristic: BluetoothGattCharacteristic? = null
    var writeCharacteristic: BluetoothGattCharacteristic? = null
    var timestamp: Long = 0L

    /**
     * Holds received bytes not yet parsed. decodeMessage reads the first dataLength bytes and
     * shifts any unconsumed tail back to index 0, so a partial frame stays at the start for the
     * next call.
     */
    val receiveBuffer = ByteArray(16 * 1024)
    var dataLength = 0
    /**
     * The app's one-byte flag. It is part of the hello HMAC input and the first byte of the key
     * material in deriveSharedKeys.
     */
    var flagBytes: ByteArray = byteArrayOf(0x10.toByte())

    lateinit var rsaUtil: RsaUtil
    /**
     * Must hold an EC key pair before a TLV hello reply is handled, because deriveSharedKeys takes
     * its private key with !!.
     */
    var ecKeyPair: KeyPair? = null
    /**
     * Set from the device's RSA hello reply; configWifiInter passes its UTF-8 bytes on, and the
     * RSA path of sendAppConfigWifi cannot send without it.
     */
    var sessionKey: String? = null
    /**
     * Filled by deriveSharedKeys and copied into ApConfigSession by configWifiInter; a non-null
     * nonce there selects the TLV encoding in sendAppConfigWifi.
     */
    var sharedSecret: ByteArray? = null
    var derivedKey: ByteArray? = null
    var aesKey: ByteArray? = null
    var nonce: ByteArray? = null

    /**
     * Buffered internal channel drained by the init block; decodeMessage posts replies here
     * through sendInternalEvent to resume the waiting continuation.
     */
    val responseChannel: Channel<NetConfigEvent> = Channel(Channel.BUFFERED)
    /**
     * Outward event channel set by the caller, also reachable as messageChannel; sendEvent drops
     * events while it is null.
     */
    var eventChannel: Channel<NetConfigEvent>? = null

    lateinit var token: ActivationResponseBean2
    var pinCode: String? = null
    var password: String? = null
    var ssid: String? = null

    /**
     * Set by disconnectDevice and cleared when either connectDevice starts; while it is true,
     * connectDeviceFail does nothing.
     */
    var disconnected: Boolean = false
    /**
     * True once configWifiInter has built the config; a TLV 0xFF reply triggers a resend only
     * while this is true.
     */
    var configStarted: Boolean = false

    /**
     * Each continuation field holds one suspended caller until its reply. The init block resumes
     * and nulls the hello, Wi-Fi config and Wi-Fi list ones, and connectDeviceFail resumes
     * connectContinuation with false.
     */
    @JvmField
    var helloContinuation: CancellableContinuation<Boolean>? = null
    var wifiListContinuation: CancellableContinuation<WifiListEvent>? = null
    @JvmField
    var pendingContinuation: CancellableContinuation<Boolean>? = null
    @JvmField
    var connectContinuation: CancellableContinuation<Boolean>? = null

    /**
     * The last config built by configWifiInter and its payload, kept so that a TLV error reply can
     * resend the same credentials.
     */
    var apConfig: ApConfigSession? = null
    var udpCouple: APConfigBeanUDPCouple? = null
    /**
     * Reset to UNKNOWN by configWifi, then set to V1_RSA or V2_ECC by whichever hello reply
     * succeeds.
     */
    var protocolVersion = ConfigWifiProtocolVersion.UNKNOWN
    /**
     * The current diagnostic session. setFailureReason writes only to the session found here, and
     * takeFailureReason clears it with compareAndSet, so a session's failure is read at most once.
     */
    val sessionHolder = AtomicReference<BleDiagnosticSession?>(null)
    /**
     * onConnectionStateChangeDelayed requests this value. maxChunkSize starts as 517 - 5 = 512 and
     * is computed once, so a later change to mtu does not update it here.
     */
    @Volatile var mtu = 517
    @Volatile var maxChunkSize = mtu - 5
    /**
     * Chunks of the last large message still waiting to be written; sendMessage clears any
     * leftovers and replaces the list for each new message.
     */
    @Volatile var pendingChunks: LinkedList<ByteArray>? = null
    /**
     * Serialises sendMessage and writeQueued, so a new message and a queued chunk never reach
     * writeCharacteristicSafely at the same time.
     */
    val writeMutex = Mutex()
    var connectRequest: ConnectDeviceParams? = null
    var model: String? = null
    var ssidFilter: String? = null
    var scanJob: Job? = null
    @Volatile var scanning = false
    /**
     * Step of the connect sequence, starting at 1. connectDeviceFail maps it to the reported error
     * code, and connectDevice puts it in its failure message.
     */
    var connectStep = 0
    var retryCount = 0
    /**
     * Each waiting continuation is set to null after it is resumed, so a duplicate reply finds
     * null and is ignored. A reply with no waiter is dropped, and event types other than these
     * three are ignored here.
     */
    init {
        // Internal events wake up whoever is waiting for the matching device reply.
        responseChannel.consumeAsFlow().onEach { event ->
            when (event) {
                HelloSuccessEvent -> {
                    helloContinuation?.resume(true)
                    helloContinuation = null
                }
                ConfigWifiReplyEvent -> {
                    pendingContinuation?.resume(true)
                    pendingContinuation = null
                }
                is WifiListEvent -> {
                    wifiListContinuation?.resume(event)
                    wifiListContinuation = null
                }
                else -> Unit
            }
        }.launchIn(scope)
    }

    /**
     * Builds the ApConfigSession and the serialisable payload from the values stored by configWifi
     * and the keys from the hello, then sends them. ssid, password and token must already be set,
     * since they are read with !! and lateinit. configStarted is set first, so an error reply that
     * arrives during the send can trigger the resend in decodeMessage.
     */
    suspend fun configWifiInter() {
        configStarted = true
        // Without a logged-in user the uid is the empty string rather than null, so the !! on
        // config.rruid below cannot fail.
        val user: RRUser? = (AppContainer.getInstance().userManager as UserManager).getUser()
        val rruid = user?.rruid ?: ""
        // randomKey holds the time-zone id and encryptedKey holds the POSIX time-zone string
        // derived from it; both go into the token conversion and the payload.
        val randomKey = TimeZoneUtils.getTimeZoneId()
        val encryptedKey = PosixTimeZone.getPosixZone(randomKey)
        val config = ApConfigSession()
        config.context = context
        config.ssid = ssid
        config.password = password
        config.rruid = rruid
        config.randomKey = randomKey
        config.encryptedKey = encryptedKey
        config.pinCode = pinCode
        config.sharedSecret = sharedSecret
        config.nonce = nonce
        config.aesKey = aesKey
        config.derivedKey = derivedKey
        config.sessionKey = sessionKey?.toByteArray(Charsets.UTF_8)
        config.timeout = 60000L
        apConfig = config
        val wifiSsid = config.ssid!!
        val wifiPassword = config.password!!
        val uid = config.rruid!!
        // A composite token sends no single converted token; its parts travel in compositeTokens,
        // which is computed for both kinds.
        val tokenBean = if (token.isComposite) {
            null
        } else {
            token.response!!.convertToken(config.randomKey!!, config.encryptedKey!!)
        }
        val compositeTokens = token.compositeTokens()
        val couple = APConfigBeanUDPCouple(
            wifiSsid,
            wifiPassword,
            uid,
            tokenBean,
            compositeTokens,
            config.randomKey,
            config.encryptedKey,
            System.currentTimeMillis()
        )
        udpCouple = couple
        // The first attempt passes isCachePin true, which the TLV encoding logs as GCM; the retry
        // after a 0xFF reply passes false.
        sendAppConfigWifi(config, couple, true)
    }

    /**
     * Parses as many complete frames as receiveBuffer holds, dispatches each by format and type,
     * then compacts the buffer. A frame is a 15-byte header that starts with a three-character
     * marker, followed by payloadLength bytes. Nothing is parsed or consumed until rsaUtil is
     * initialised. Bytes that do not start a marker are skipped one at a time and discarded.
     * Example: with dataLength 40 and a frame at 0 with payloadLength 20, offset becomes 35. The
     * loop stops because 35 + 15 > 40, and the 5 remaining bytes move to index 0 with dataLength
     * 5.
     */
    @SuppressLint("MissingPermission")
    fun decodeMessage() {
        val array = receiveBuffer
        var offset = 0
        if (::rsaUtil.isInitialized) {
            while (offset + 15 <= dataLength) {
                // 查找 "A01" / "1.2" / "1.0"
                if ((array[offset] == 'A'.code.toByte() &&
                            array[offset + 1] == '0'.code.toByte() &&
                            array[offset + 2] == '1'.code.toByte()) ||
                    (array[offset] == '1'.code.toByte() &&
                            array[offset + 1] == '.'.code.toByte() &&
                            array[offset + 2] == '2'.code.toByte()) ||
                    (array[offset] == '1'.code.toByte() &&
                            array[offset + 1] == '.'.code.toByte() &&
                            array[offset + 2] == '0'.code.toByte())
                ) {

                    // Wrapping at offset puts the buffer position at offset. Skipping 7 lands on
                    // the big-endian protocol field at offset + 7, and the payload length follows
                    // at offset + 9.
                    val headerBuffer = ByteBuffer
                        .wrap(array, offset, dataLength - offset)
                        .order(ByteOrder.BIG_ENDIAN)

                    // The marker's three bytes become version: A01 selects the TLV decoder and
                    // handlers, while 1.0 and 1.2 select the RSA ones.
                    val version = String(array.slice(offset..offset + 2).toByteArray())
                    headerBuffer.position(headerBuffer.position() + 7)
                    val protocol = headerBuffer.short
                    val payloadLength = headerBuffer.short.toInt()

                    // 检查当前缓存是否已经没有足够多的数据了
                    if (offset + 15 + payloadLength > dataLength) {
                        AppLog.d(
                            "BluetoothConfigManager",
                            "decodeMessage: expect more buffer"
                        )
                        // Leaving offset at the frame start keeps the incomplete frame, which the
                        // compaction below moves to index 0 to wait for more bytes.
                        break
                    }

                    // Only a header protocol value of 33 decodes with the key from getDefaultKey;
                    // any other value passes null to the decoder.
                    val response = if (protocol.toInt() == 33) {
                        getDefaultKey()
                    } else {
                        null
                    }

                    // Both decoders receive everything from offset to the end of the buffered
                    // data, not just this frame.
                    val hmacTestResponse = if ("A01" == version) {
                        com.facebook.internal.BleConfigFrames.decodeA01(array.copyOfRange(offset, dataLength))
                    } else {
                        com.facebook.internal.BleConfigFrames.decode(
                            response,
                            rsaUtil,
                            array.copyOfRange(offset, dataLength) // version 1.0/1.2
                        )
                    }

                    // A frame that fails to decode is not consumed as a whole. Scanning resumes
                    // one byte later, so a marker inside its bytes may be picked up next.
                    if (hmacTestResponse == null) {
                        setFailureReason(
                            99,
                            if ("A01" == version) {
                                "ble_tlv_response_decode_failed"
                            } else {
                                "ble_rsa_response_decode_failed"
                            }
                        )
                        offset++
                        continue
                    }

                    val data = hmacTestResponse.payload
                    // type is the message type from the decoded frame, which can differ from the
                    // header's protocol field used above.
                    val protocolId = hmacTestResponse.type

                    if ("A01" == version) {
                        LogHelper.logIndexed(
                            protocolId.toInt(),
                            "handleTLVMessages message type ",
                            "BluetoothConfigManager"
                        )
                        try {
                            // TLV replies: 0x11 is the hello, 0x21 the Wi-Fi list, 0x02 the config
                            // reply and 0xFF a config error. Any other type only records a
                            // failure.
                            when (protocolId) {
                                0x11.toShort() -> {
                                    // hello
                                    val deviceHelloPayload = TlvCodec.parseDeviceHello(data)
                                    // A hello that cannot be parsed, or that has a missing or
                                    // mismatching HMAC, records a failure without posting
                                    // HelloSuccessEvent, so the waiting configWifi is not resumed
                                    // from here.
                                    if (deviceHelloPayload == null) {
                                        setFailureReason(
                                            4,
                                            "ble_tlv_hello_payload_parse_failed"
                                        )
                                        AppLog.e(
                                            "BluetoothConfigManager",
                                            "receive error deviceHelloPayload null"
                                        )
                                    } else if (!pinCode.isNullOrEmpty()) {
                                        // 需要计算hmac for pinCode
                                        val hmac = deviceHelloPayload.hmac
                                        if (hmac == null) {
                                            setFailureReason(
                                                4,
                                                "ble_tlv_hello_hmac_missing"
                                            )
                                            AppLog.e(
                                                "BluetoothConfigManager",
                                                "receive error has pinCode but hmac null"
                                            )
                                        } else {
                                            // The HMAC input is, in this order, the device flag,
                                            // the device public key, this app's flagBytes and the
                                            // device random. The device must compute its HMAC over
                                            // the same bytes with the same PIN.
                                            val byteArrayOutputStream = ByteArrayOutputStream()
                                            byteArrayOutputStream.write(
                                                deviceHelloPayload.flag.value,
                                                0,
                                                deviceHelloPayload.flag.value.size
                                            )
                                            byteArrayOutputStream.write(
                                                deviceHelloPayload.pubKey.value,
                                                0,
                                                deviceHelloPayload.pubKey.value.size
                                            )
                                            byteArrayOutputStream.write(
                                                flagBytes,
                                                0,
                                                flagBytes.size
                                            )
                                            byteArrayOutputStream.write(
                                                deviceHelloPayload.rand.value,
                                                0,
                                                deviceHelloPayload.rand.value.size
                                            )
                                            val byteArray = byteArrayOutputStream.toByteArray()
                                            byteArrayOutputStream.close()
                                            // HMAC-SHA256 keyed with the PIN bytes in the default
                                            // charset; contentEquals compares the bytes, not the
                                            // array references.
                                            val hmacValue = SecurityUtils.createMac(
                                                HmacUtils.HmacAlgorithms.HMAC_SHA_256.getName(),
                                                pinCode?.toByteArray(charset = CharsetUtils.DEFAULT_CHARSET)
                                            ).doFinal(byteArray)
                                            val equals = hmacValue.contentEquals(hmac.value)
                                            AppLog.i(
                                                "BluetoothConfigManager",
                                                "calcHmacValue hmac equals $equals"
                                            )
                                            // On a match the keys are derived before
                                            // HelloSuccessEvent is posted, so configWifiInter,
                                            // which starts only after the hello resumes, finds
                                            // them set.
                                            if (equals) {
                                                // 密钥协商
                                                deriveSharedKeys(deviceHelloPayload)
                                                protocolVersion = ConfigWifiProtocolVersion.V2_ECC
                                                AppLog.i(
                                                    "BluetoothConfigManager",
                                                    "handleTLVMessages say hello success"
                                                )
                                                sendInternalEvent(HelloSuccessEvent)
                                            } else {
                                                setFailureReason(
                                                    4,
                                                    "ble_tlv_hello_hmac_mismatch"
                                                )
                                            }
                                        }
                                    } else {
                                        // 密钥协商
                                        deriveSharedKeys(deviceHelloPayload)
                                        // Without a PIN no HMAC is checked; the keys above come
                                        // straight from the device's public key and random.
                                        protocolVersion = ConfigWifiProtocolVersion.V2_ECC
                                        AppLog.i(
                                            "BluetoothConfigManager",
                                            "handleTLVMessages say hello success"
                                        )
                                        sendInternalEvent(HelloSuccessEvent)
                                    }
                                }

                                0x21.toShort() -> {
                                    AppLog.d(
                                        "BluetoothConfigManager",
                                        "handleTLVMessages: wifi list"
                                    )
                                    val wifiListResponsePayload = TlvCodec.parseWifiListResponse(data)
                                    if (wifiListResponsePayload == null) {
                                        AppLog.e(
                                            "BluetoothConfigManager",
                                            "receive error wifiListResponsePayload null"
                                        )
                                    } else {
                                        // Each TLV entry is one SSID in UTF-8; empty entries and
                                        // entries starting with NUL are dropped. The list goes
                                        // both to the waiting getWifiList and out to eventChannel.
                                        val ssidListString = ArrayList<String>()
                                        wifiListResponsePayload.tlvList.forEach { t ->
                                            val ssid = String(t.value, Charsets.UTF_8)
                                            if (ssid.isNotEmpty() && ssid[0] != '\u0000') {
                                                ssidListString.add(ssid)
                                            }
                                        }

                                        sendInternalEvent(WifiListEvent(ssidListString))
                                        sendEvent(WifiListEvent(ssidListString))
                                    }
                                }

                                0x02.toShort() -> {
                                    // config wifi response
                                    AppLog.i(
                                        "BluetoothConfigManager",
                                        "handleTLVMessages: config wifi reply"
                                    )
                                    // The reply resumes configWifi with true and tells the
                                    // outside. The link is then closed, which also makes any later
                                    // connectDeviceFail call return early.
                                    sendInternalEvent(ConfigWifiReplyEvent)
                                    sendEvent(ConfigWifiEvent)
                                    disconnectDevice()
                                }

                                0xFF.toShort() -> {
                                    AppLog.i(
                                        "BluetoothConfigManager",
                                        "handleTLVMessages: config wifi error"
                                    )
                                    // An error reply that arrives before configWifiInter has run
                                    // is ignored. Otherwise the stored config and payload are
                                    // resent with isCachePin false. pendingContinuation stays set,
                                    // so configWifi keeps waiting for the reply to the resend.
                                    if (configStarted) {
                                        val config = apConfig
                                        if (config != null) {
                                            scope.launch(dispatcher) {
                                                udpCouple?.let { couple ->
                                                    sendAppConfigWifi(config, couple, false)
                                                }
                                            }
                                        }
                                    }
                                }

                                else -> {
                                    setFailureReason(
                                        99,
                                        "ble_tlv_response_type_unexpected"
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception from parsing or key derivation is recorded, and the
                            // frame is still consumed below.
                            setFailureReason(
                                99,
                                "ble_tlv_message_handler_exception"
                            )
                            LogHelper.logMessage(
                                "handleTLVMessages exception: ",
                                e.message,
                                "BluetoothConfigManager"
                            )
                        }

                    } else {
                        LogHelper.logIndexed(
                            protocolId.toInt(),
                            "handleMessage message type ",
                            "BluetoothConfigManager"
                        )
                        try {
                            when (protocolId) {
                                // The RSA hello reply is JSON whose params.key becomes sessionKey.
                                // org.json's get throws when a key is absent, and the catch below
                                // records that as the handler exception.
                                0x11.toShort() -> {
                                    // hello response
                                    val params = JSONObject(
                                        String(
                                            data,
                                            Charsets.UTF_8
                                        )
                                    )["params"] as JSONObject?
                                    if (params == null) {
                                        setFailureReason(
                                            99,
                                            "ble_rsa_hello_params_missing"
                                        )
                                    } else {
                                        val handshakeKey = params["key"]?.let {
                                            it as String
                                        }
                                        if (handshakeKey == null) {
                                            setFailureReason(
                                                99,
                                                "ble_rsa_hello_session_key_missing"
                                            )
                                        } else {
                                            sessionKey = handshakeKey
                                            protocolVersion = ConfigWifiProtocolVersion.V1_RSA
                                            AppLog.i(
                                                "BluetoothConfigManager",
                                                "handleMessage say hello success"
                                            )
                                            sendInternalEvent(HelloSuccessEvent)
                                        }
                                    }
                                }
                                // The RSA Wi-Fi list is a JSON array of Base64 strings without
                                // line wraps. Each is decoded to a UTF-8 SSID, with the same empty
                                // and NUL filter as the TLV path.
                                0x21.toShort() -> {
                                    // ssid list response
                                    val wifiEncodeList = String(data, Charsets.UTF_8)
                                    AppLog.d(
                                        "BluetoothConfigManager",
                                        "handleMessage: wifi list"
                                    )
                                    val serializer = ListSerializer(String.serializer())
                                    val responseList: List<String> =
                                        JsonFormat.decodeFromString(
                                            serializer,
                                            wifiEncodeList
                                        )
                                    val ssidListString: MutableList<String> = mutableListOf()
                                    responseList.forEach { encodeSSID ->
                                        val ssid = String(
                                            Base64.decode(encodeSSID, Base64.NO_WRAP),
                                            Charsets.UTF_8
                                        )
                                        if (ssid.isNotEmpty() && ssid[0] != '\u0000') {
                                            ssidListString.add(ssid)
                                        }
                                    }
                                    sendInternalEvent(WifiListEvent(ssidListString))
                                    sendEvent(WifiListEvent(ssidListString))
                                }
                                0x02.toShort() -> {
                                    // config wifi response
                                    AppLog.i(
                                        "BluetoothConfigManager",
                                        "handleMessage: config wifi reply"
                                    )
                                    sendInternalEvent(ConfigWifiReplyEvent)
                                    sendEvent(ConfigWifiEvent)
                                    disconnectDevice()
                                }
                                else -> {
                                    setFailureReason(
                                        99,
                                        "ble_rsa_response_type_unexpected"
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            setFailureReason(99, "ble_rsa_message_handler_exception")
                            LogHelper.logMessage(
                                "handleMessage exception ",
                                e.message,
                                "BluetoothConfigManager"
                            )
                        }
                    }

                    // 跳过当前前缀+头部+负载长度
                    offset += 15 + payloadLength
                    continue
                }

                offset++
            }

            AppLog.d(
                "BluetoothConfigManager",
                "decodeMessage: offset=$offset mDataLen=$dataLength"
            )
            // offset counts the bytes consumed or skipped, and the rest are shifted to the front.
            // When offset is 0 nothing moves; when everything was consumed, dataLength becomes 0.
            dataLength -= offset
            if (dataLength > 0 && offset > 0) {
                array.copyInto(array, 0, offset, offset + dataLength)
            }
        }
    }

    /**
     * Decides whether an advertised name belongs to the wanted device, expecting names shaped like
     * prefix-model_suffix. Example: model a.b.c1 gives the suffix c1, and name x-c1_ab12 gives
     * nameModel c1 and nameSuffix ab12. With no ssid it returns whether x-c1 ends with c1. With
     * ssid y-c1_ab12 it requires the ssid to end with ab12 and y-c1 to end with c1. A name missing
     * _ or - throws inside and yields false.
     */
    fun filterDeviceBluetooth(model: String?, ssid: String?, bluetoothName: String): Boolean {
        try {
            val modelSuffix = if (!model.isNullOrEmpty()) {
                val parts = model.split(".")
                if (parts.isNotEmpty()) parts[parts.size - 1] else ""
            } else {
                ""
            }
            val hasModelSuffix = modelSuffix.isNotEmpty()
            val noSsid = ssid.isNullOrEmpty()
            if (!noSsid || hasModelSuffix) {
                val nameParts = bluetoothName.split("_")
                val nameSuffix = nameParts[1]
                val nameModel = nameParts[0].split("-")[1]
                if (noSsid) {
                    return nameParts[0].endsWith(modelSuffix)
                }
                if (ssid != null) {
                    return ssid.endsWith(nameSuffix) && ssid.split("_")[0].endsWith(nameModel)
                }
            }
            // Reached only when there is neither an ssid nor a model suffix, so an unfiltered
            // search accepts every name.
            return true
        } catch (e: Exception) {
            AppLog.w("BluetoothConfigManager", "filterDeviceBluetooth error: $e")
            return false
        }
    }

    /**
     * Derives the TLV session keys from the device hello. sharedSecret is the SHA-256 of the ECDH
     * secret between ecKeyPair's private key and the device's X.509-encoded EC public key.
     * derivedKey is 32 bytes: flagBytes, then the device random, then zeros; the random may be at
     * most 31 bytes, or copyInto throws. nonce is the first 12 bytes and aesKey the first 16 bytes
     * of the SHA-256 over derivedKey.
     */
    fun deriveSharedKeys(helloResponse: HandshakeKeyState) {
        val keySpec = X509EncodedKeySpec(helloResponse.pubKey.value)
        val publicKey: PublicKey = KeyFactory.getInstance("EC").generatePublic(keySpec)
        val privateKey: PrivateKey = ecKeyPair!!.getPrivate()
        val keyAgreement = KeyAgreement.getInstance("ECDH")
        keyAgreement.init(privateKey)
        keyAgreement.doPhase(publicKey, true)
        val secret = keyAgreement.generateSecret()
        sharedSecret = MessageDigest.getInstance("SHA-256").digest(secret)
        val keyMaterial = ByteArray(32)
        flagBytes.copyInto(keyMaterial)
        helloResponse.rand.value.copyInto(keyMaterial, flagBytes.size)
        derivedKey = keyMaterial
        val digestNonce: ByteArray = MessageDigest.getInstance("SHA-256").digest(keyMaterial)
        nonce = digestNonce.copyOfRange(0, 12)
        val digestAesKey: ByteArray = MessageDigest.getInstance("SHA-256").digest(keyMaterial)
        aesKey = digestAesKey.copyOfRange(0, 16)
    }

    /**
     * Sends the RSA-format hello: JSON carrying this app's RSA public key, packed as a 1.2 packet
     * of type 0x10 and encoded with the device-name key. Each missing prerequisite (rsaUtil,
     * device name or gatt) records a failure and returns without resuming helloContinuation.
     */
    suspend fun sendAppHello() {
        if (!::rsaUtil.isInitialized) {
            setFailureReason(
                99,
                "ble_rsa_hello_rsa_util_uninitialized"
            )
            return
        }
        val publicKey = rsaUtil.getPublicKey()
        val content = String.format(
            "{\"id\": 1, \"method\":\"hello\", \"params\":{\"app_ver\":\"1.0\", \"key\": \"%s\"}}",
            publicKey
        ).toByteArray(charset = Charsets.UTF_8)
        val helloMessage = ConfigWifiPacket("1.2", 1, 0x10, content.size.toShort(), content)
        if (getDefaultKey() == null) {
            setFailureReason(
                99,
                "ble_rsa_hello_default_key_missing"
            )
            AppLog.w(
                "BluetoothConfigManager",
                "no default key available. return"
            )
            return
        }
        val check =
            com.facebook.internal.BleConfigFrames.encode(getDefaultKey(), rsaUtil, helloMessage)
        if (gatt == null) {
            setFailureReason(
                1,
                "ble_rsa_hello_gatt_missing"
            )
            AppLog.w(
                "BluetoothConfigManager",
                "send CONFIG_WIFI_TYPE_APPHELLO failure"
            )
            return
        }
        sendMessage(check)
        LogHelper.logIndexed(
            content.size,
            "send CONFIG_WIFI_TYPE_APPHELLO size ",
            "BluetoothConfigManager"
        )
    }

    /**
     * Turns on indications for the characteristic: first locally, then by writing the descriptor.
     * API 33 and above use the overload that takes the value; older versions use the deprecated
     * set-then-write form.
     */
    @SuppressLint("MissingPermission")
    fun writeDescriptorSafely(
        characteristic: BluetoothGattCharacteristic
    ) {
        try {
            gatt?.setCharacteristicNotification(characteristic, true)
            val descriptor =
                characteristic.getDescriptor(DESCRIPTOR_CONFIG_UUID)

            if (descriptor == null) {
                AppLog.i(
                    "BluetoothConfigManager",
                    "onServicesDiscovered receive descriptor is null"
                )
                // connectDeviceFail runs before disconnectDevice because disconnectDevice sets
                // disconnected, after which connectDeviceFail would return without resuming or
                // reporting.
                connectDeviceFail(callback = false)
                disconnectDevice()
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt?.writeDescriptor(
                    descriptor,
                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                )
            } else {
                @Suppress("DEPRECATION")
                descriptor.value =
                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE

                @Suppress("DEPRECATION")
                gatt?.writeDescriptor(descriptor)
            }
        } catch (error: Exception) {
            LogHelper.logMessage(
                "writeDescriptorSafely error ",
                error.message,
                "BluetoothConfigManager"
            )
        }
    }

    /**
     * On API 33 and above the write uses WRITE_TYPE_DEFAULT. Below that, the characteristic's
     * value is set and written with whatever write type it already has.
     */
    @SuppressLint("MissingPermission")
    fun writeCharacteristicSafely(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        data: ByteArray
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeCharacteristic(
                characteristic,
                data,
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )
        } else {
            @Suppress("DEPRECATION")
            run {
                characteristic.value = data
                gatt.writeCharacteristic(characteristic)
            }
        }
    }

    /**
     * Ends a connect attempt as failed. It resumes the waiting connect with false, asks the
     * outside to scan again, and reports the error code for connectStep. Example: step 1 gives
     * -3002.25 when callback is true and -3002.21 when it is false; step 0 or a step above 4 gives
     * -3002.25.
     */
    fun connectDeviceFail(callback:Boolean){
        if (disconnected){
            return
        }
        connectContinuation?.resume(false)
        connectContinuation = null
        sendEvent(StartScanEvent)
        val step = connectStep
        val errorCode = when (step) {
            4 -> "-3002.24"
            3 -> "-3002.23"
            2 -> "-3002.22"
            1 -> if (callback) "-3002.25" else "-3002.21"
            else -> "-3002.25"
        }
        AppLog.i("BluetoothConfigManager", "connectDeviceFail connectStep $step errorCode $errorCode")
        connectRequest?.let { params ->
            BleStatReporter.reportConnectFail(
                params.name,
                params.model,
                params.pairEntryType,
                errorCode,
                null
            )
            // Cleared so that a second failure for the same request is not reported again.
            connectRequest = null
        }

    }

    /** The test screen's name for [disconnectDevice]. */
    fun disconnect() = disconnectDevice()

    // The pairing module's names for the session, the message channel and the write queue.
    var messageChannel: Channel<NetConfigEvent>?
        get() = eventChannel
        set(value) {
            eventChannel = value
        }

    var startTime: Long
        get() = timestamp
        set(value) {
            timestamp = value
        }

    @JvmField
    var resultContinuation: CancellableContinuation<Boolean>? = null

    /**
     * Same as startDiagnosticSession; the returned session becomes the current one.
     */
    fun createConnectState(): BleDiagnosticSession = startDiagnosticSession()

    /** The failure recorded for [session], as the V2 result reports it; the session is released. */
    fun takeConnectFailure(session: BleDiagnosticSession): ConfigWifiV2FailureInfo? =
        takeFailureReason(session)?.let { ConfigWifiV2FailureInfo(it.code, it.reason, it.connectState) }

    suspend fun sendQueuedWrites(queue: java.util.Queue<ByteArray>) = writeQueued(queue)

    /** Connects to a scanned device's GATT server, within 40 s; a failure carries the step it stopped at. */
    suspend fun connectDevice(context: Context, coroutineScope: CoroutineScope, device: BluetoothDevice): Result<Boolean> {
        disconnected = false
        this.device = device
        deviceName = device.name
        connectStep = 1
        retryCount = 0
        scanning = false
        // The connect runs on the main thread within the given scope's context. A null result
        // means the 40 s wait expired.
        val connected = withContext(coroutineScope.coroutineContext + Dispatchers.Main) { connectDeviceWithTimeout() }
        return if (connected == true) {
            Result.success(true)
        } else {
            // Only the timeout is reported here, with callback true; a false result returns a
            // failure without calling connectDeviceFail again.
            if (connected == null) connectDeviceFail(true)
            Result.failure(IllegalStateException("ble connect failed at step $connectStep"))
        }
    }

    /**
     * Starts a session for the current device's address, falling back to the open GATT's device.
     * Replacing the holder means an older session can no longer record or take failures.
     */
    fun startDiagnosticSession(): BleDiagnosticSession {
        val currentGatt = gatt
        val address = device?.address ?: currentGatt?.device?.address
        val session = BleDiagnosticSession(address)
        sessionHolder.set(session)
        return session
    }

    /**
     * Runs the provisioning exchange, all within one 60 s limit: the hello first, then the Wi-Fi
     * config, each waiting for its reply. It returns true only when the config reply arrives. A
     * missing write characteristic, a hello resumed with false, or the timeout gives false.
     */
    suspend fun configWifi(
        ssid: String,
        password: String,
        pinCode: String?,
        token: ActivationResponseBean2
    ): Boolean {
        protocolVersion = ConfigWifiProtocolVersion.UNKNOWN
        if (writeCharacteristic == null) {
            setFailureReason(1, "ble_tlv_write_characteristic_missing")
            return false
        }
        this.ssid = ssid
        this.password = password
        this.pinCode = pinCode
        this.token = token
        configStarted = false
        apConfig = null
        udpCouple = null
        LogHelper.logBoolean(
            "configWifi has pinCode ",
            !pinCode.isNullOrEmpty(),
            "BluetoothConfigManager"
        )
        // Each continuation is stored before its sender is launched, so the reply handler finds
        // it. launch uses the withContext scope, so a timeout also cancels the sender.
        val result: Boolean? = withTimeoutOrNull(60.seconds) {
            withContext(dispatcher) {
                val helloSucceeded = suspendCancellableCoroutine<Boolean> { continuation ->
                    helloContinuation = continuation
                    launch { sendAppHello() }
                }
                if (helloSucceeded) {
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        pendingContinuation = continuation
                        launch { configWifiInter() }
                    }
                } else {
                    false
                }
            }
        }
        // On timeout the current session's reason is set unconditionally, replacing any earlier
        // reason, unlike setFailureReason, which keeps the first one.
        if (result == null) {
            val session = sessionHolder.get()
            if (session != null) {
                synchronized(session) {
                    if (sessionHolder.get() === session) {
                        session.failureReason =
                            BleFailureReason(99, "ble_config_flow_wait_expired", null)
                    }
                }
            }
        }
        return result ?: false
    }

    /**
     * Connects to a scan result, preferring the name from the scan record; that name also feeds
     * getDefaultKey. connectGatt is called on the main thread after the continuation is stored.
     * After 40 s the wait is cancelled and connectDeviceFail(true) reports it; resuming the
     * already-cancelled continuation there has no effect.
     */
    @SuppressLint("MissingPermission")
    suspend fun connectDevice(result: ScanResult, params: ConnectDeviceParams): Boolean {
        disconnected = false
        device = result.device
        val scanRecord = result.scanRecord
        val deviceName = scanRecord?.deviceName ?: result.device.name
        this.deviceName = deviceName
        if (device == null) {
            return false
        }
        connectRequest = params
        connectStep = 1
        android.util.Log.i("BluetoothConfigManager", "connectDevice deviceName $deviceName")
        retryCount = 0
        scanning = false
        val success: Boolean? = withTimeoutOrNull(40.seconds) {
            withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    connectContinuation = continuation
                    gatt = device?.connectGatt(context, false, gattCallback)
                }
            }
        }
        if (success == null) {
            connectDeviceFail(true)
        }
        return success ?: false
    }

    /**
     * Returns the session's failure once and releases the session. The snapshot is taken under the
     * session lock, only while the session is current. compareAndSet then clears the holder; if
     * another caller replaced or cleared it meanwhile, the snapshot is discarded and null is
     * returned. A session with no reason yields code 99 with ble_failure_reason_missing, and each
     * result carries the current connect state value.
     */
    fun takeFailureReason(session: BleDiagnosticSession): BleFailureReason? {
        if (sessionHolder.get() === session) {
            val failureReason = synchronized(session) {
                if (sessionHolder.get() === session) {
                    val reason = session.failureReason
                        ?: BleFailureReason(99, "ble_failure_reason_missing", null)
                    val state = session.connectState
                    val stateValue = state?.value
                    BleFailureReason(reason.code, reason.reason, stateValue)
                } else {
                    null
                }
            }
            if (sessionHolder.compareAndSet(session, null)) {
                return failureReason
            }
        }
        return null
    }

    /**
     * Requests the Wi-Fi list with a 1.2 packet of type 0x20 and the payload bytes 0x00 0x01,
     * encoded with the device-name key. Its early returns record no failure and do not resume
     * getWifiList.
     */
    @Suppress("MissingPermission")
    suspend fun sendGetSSIDList() {
        if (!::rsaUtil.isInitialized) {
            return
        }
        val message = ConfigWifiPacket("1.2", 1, 0x20, 2, byteArrayOf(0x00, 0x01))
        if (getDefaultKey() == null) {
            AppLog.w(
                "BluetoothConfigManager",
                "no default key available. return"
            )
            return
        }
        val send = com.facebook.internal.BleConfigFrames.encode(getDefaultKey(), rsaUtil, message)
        if (gatt == null) {
            AppLog.w(
                "BluetoothConfigManager",
                "send CONFIG_WIFI_TYPE_SSIDLIST_REQ failure"
            )
            return
        }
        sendMessage(send)
        LogHelper.logIndexed(
            send.size,
            "send CONFIG_WIFI_TYPE_SSIDLIST_REQ size=",
            "BluetoothConfigManager"
        )
    }

    /**
     * Returns the SSIDs from the next Wi-Fi list reply in either format, or null if none arrives
     * within 30 s.
     */
    suspend fun getWifiList(): List<String>? {
        val event = withTimeoutOrNull(30 * 1.seconds  ) {
            withContext(dispatcher) {
                suspendCancellableCoroutine<WifiListEvent> { continuation ->
                    wifiListContinuation = continuation
                    launch { sendGetSSIDList() }
                }
            }
        } ?: return null
        return event.wifiList.map { it.toString() }
    }

    /**
     * Records a failure on the current session only. With no session it does nothing, and once the
     * session has a reason, later calls leave it unchanged.
     */
    fun setFailureReason(code: Int, reason: String) {
        val session = sessionHolder.get() ?: return
        synchronized(session) {
            if (sessionHolder.get() === session && session.failureReason == null) {
                session.failureReason = BleFailureReason(code, reason, null)
            }
        }
    }

    /**
     * Sends the serialised payload in the format set by the hello. With no nonce (RSA hello) it is
     * a 1.2 packet of type 0x01 encoded with the session key. With a nonce (ECC hello) it is
     * TLV-encoded from config, and isCachePin chooses the mode. A missing rsaUtil, session key,
     * TLV result or gatt records a failure and returns.
     */
    suspend fun sendAppConfigWifi(
        config: ApConfigSession,
        params: APConfigBeanUDPCouple,
        isCachePin: Boolean
    ) {
        if (!::rsaUtil.isInitialized) {
            setFailureReason(
                99,
                "ble_wifi_config_rsa_util_uninitialized"
            )
            return
        }
        val content = JsonFormat
            .encodeToString(
                APConfigBeanUDPCouple.serializer(),
                params
            )
            .toByteArray(charset = Charsets.UTF_8)

        val message = if (config.nonce == null) {
            val bean = ConfigWifiPacket("1.2", 1, 0x01, content.size.toShort(), content)
            if (config.sessionKey == null) {
                setFailureReason(
                    99,
                    "ble_rsa_wifi_config_session_key_missing"
                )
                AppLog.w(
                    "BluetoothConfigManager",
                    "no session key available. return"
                )
                return
            }

            AppLog.i(
                "BluetoothConfigManager",
                "encode config wifi message without tlv"
            )
            com.facebook.internal.BleConfigFrames.encode(
                config.sessionKey!!,
                rsaUtil,
                bean
            )
        } else {
            if (isCachePin) {
                AppLog.i(
                    "BluetoothConfigManager",
                    "encode config wifi message with tlv use gcm"
                )
            } else {
                AppLog.i(
                    "BluetoothConfigManager",
                    "encode config wifi message with tlv use cbc"
                )
            }

            com.facebook.internal.BleConfigFrames.encodeTlv(
                config,
                content,
                isCachePin
            ) ?: run {
                setFailureReason(
                    99,
                    "ble_tlv_wifi_config_payload_build_failed"
                )
                androidx.camera.core.impl.utils.AndroidLog.error(
                    "BluetoothConfigManager",
                    "encode without pinCode build message null"
                )
                return
            }
        }

        if (gatt == null) {
            setFailureReason(
                1,
                "ble_wifi_config_gatt_missing"
            )
            AppLog.w(
                "BluetoothConfigManager",
                "send CONFIG_WIFI_TYPE_CONFIGROBOROCK failure"
            )
            return
        }
        sendMessage(message)
        LogHelper.logIndexed(
            message.size,
            "send CONFIG_WIFI_TYPE_CONFIGROBOROCK size=",
            "BluetoothConfigManager"
        )
    }

    /**
     * Marks the manager disconnected before closing, so every connectDeviceFail call from then on
     * returns early. close follows disconnect and the reference is dropped, so the next connect
     * opens a new GATT.
     */
    fun disconnectDevice() {
        disconnected = true

        AppLog.i(
            "BluetoothConfigManager",
            "disconnectDevice"
        )

        try {
            gatt?.disconnect()
            gatt?.close()
        } catch (e: Exception) {
            LogHelper.logMessage(
                "disconnectDevice error: ",
                e.message,
                "BluetoothConfigManager"
            )
        }
        gatt = null
    }

    /**
     * The 16-byte MD5 digest of the device name in UTF-8. It is null until a device name is known,
     * which stops the RSA hello and Wi-Fi list requests.
     */
    fun getDefaultKey(): ByteArray? {
        return deviceName?.let { name ->
            MessageDigest.getInstance("MD5").digest(name.toByteArray(charset = Charsets.UTF_8))
        }
    }


    /**
     * Writes one frame to writeCharacteristic, which must be set. A frame longer than maxChunkSize
     * is split; only the first chunk is written here, and the rest stay in pendingChunks for
     * writeQueued. Example with maxChunkSize 512: 1200 bytes become chunks of 512, 512 and 176,
     * and the first 512 are written now. Nothing is written without a gatt.
     */
    suspend fun sendMessage(data: ByteArray) {
        if (data.isEmpty()) {
            return
        }
        writeMutex.withLock {
            // Leftover chunks from an earlier message are discarded, so they are not interleaved
            // with the new message.
            if (pendingChunks?.size?.let { it > 0 } == true) {
                pendingChunks?.clear()
            }

            gatt?.let { bluetoothGatt ->
                if (data.size > maxChunkSize) {
                    val chunks = LinkedList<ByteArray>()
                    var offset = 0
                    while (offset < data.size) {
                        val chunkSize = minOf(maxChunkSize, data.size - offset)
                        val chunk = ByteArray(chunkSize)
                        System.arraycopy(data, offset, chunk, 0, chunkSize)
                        chunks.offer(chunk)
                        offset += chunkSize
                    }
                    pendingChunks = chunks

                    // Taking the head off the list leaves pendingChunks holding only the chunks
                    // still to be written.
                    val toWrite = pendingChunks?.remove() ?: return@let
                    writeCharacteristicSafely(
                        bluetoothGatt,
                        writeCharacteristic!!,
                        toWrite
                    )
                } else {
                    // Send immediately.
                    writeCharacteristicSafely(
                        bluetoothGatt,
                        writeCharacteristic!!,
                        data
                    )
                }
            }
        }
    }

    /**
     * Errors while stopping are ignored; scanJob is only dropped, not cancelled.
     */
    @SuppressLint("MissingPermission")
    fun stopScan() {
        AppLog.i(
            "BluetoothConfigManager",
            "stopScan"
        )
        try {
            bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: Exception) {
        }
        scanJob = null
    }
    /**
     * The same callback object is passed to startScan and stopScan, which the scanner needs to
     * stop the matching scan.
     */
    val scanCallback = com.polidea.rxandroidble2.internal.operations.BluetoothConfigScanCallback(this, 1)

    /**
     * Stores the filters and closes any connection and earlier scan. It then resets the receive
     * and write state on the manager's dispatcher before starting a new scan on the IO dispatcher,
     * so bytes from an earlier link are not parsed with the next one.
     */
    @SuppressLint("MissingPermission")
    suspend fun startScan(model: String?, ssid: String?){
        AppLog.i(
            "BluetoothConfigManager",
            "startScan model $model ssid $ssid"
        )
        this.model = model
        ssidFilter = ssid

        disconnectDevice()
        stopScan()

        bluetoothLeScanner = bluetoothAdapter?.bluetoothLeScanner

        withContext(dispatcher) {
            dataLength = 0
            pendingChunks = null
        }

        scanJob = scope.launch(Dispatchers.IO) {
            bluetoothLeScanner?.startScan(scanCallback)
        }
    }

    /**
     * Each event is sent from its own coroutine, so callers never suspend; with no eventChannel
     * the event is dropped.
     */
    fun sendEvent(event: NetConfigEvent) {
        scope.launch {
            eventChannel?.send(event)
        }
    }

    /**
     * Posts to responseChannel from a new coroutine, which keeps decodeMessage non-suspending; the
     * init block then resumes the waiter.
     */
    fun sendInternalEvent(event: NetConfigEvent){
        scope.launch {
            responseChannel.send(event)
        }
    }

    // 带 40s 超时的 GATT 连接
    private suspend fun connectDeviceWithTimeout(): Boolean? {
        // Yields the value that connectContinuation is resumed with, or null after 40 s.
        // connectGatt asks for the LE transport. If connectGatt throws, this wait is resumed with
        // false and the failure is reported with callback false.
        return withTimeoutOrNull(40.seconds) {
            suspendCancellableCoroutine { cont->
                try {
                    gatt = device!!.connectGatt(context, false, gattCallback,
                        BluetoothDevice.TRANSPORT_LE,
                    )
                    connectContinuation = cont
                }catch (e: Exception){
                    cont.resume(false)
                    connectDeviceFail(false)
                    logMessage("connectDevice error ",e.message, "BluetoothConfigManager")
                }
                // The handler runs if this wait is cancelled, including by the 40 s limit.
                cont.invokeOnCancellation(ConfigCancelHandler(this@BluetoothConfigManager, 2))
            }
        }
        
    }
    
    /**
     * Resends the stored payload with isCachePin false; udpCouple must already have been set by
     * configWifiInter.
     */
    private suspend fun sendTlvConfig(session: ApConfigSession) {
        sendAppConfigWifi(session, udpCouple!!, false)
    }
    
    /**
     * Writes the next queued chunk under writeMutex. The queue must not be empty, because
     * Queue.remove throws on an empty queue. Nothing is written without an open gatt.
     */
    private suspend fun writeQueued(queue: java.util.Queue<ByteArray>) {
        writeMutex.withLock {
            val packet = queue.remove()
            val g = gatt
            if (packet != null && g != null) {
                writeCharacteristicSafely(g, writeCharacteristic!!, packet)
            }
        }
    }
    
    
    /**
     * Waits 500 ms after a connection change. It then requests mtu, unless scanning is set, in
     * which case it only logs the current value.
     */
    suspend fun BluetoothConfigGattCallback.onConnectionStateChangeDelayed() {
        delay(500)
        if (scanning) {
            logWarningIndexed(
                mtu,
                "onConnectionStateChange: hasReceivedMtu ",
                "BluetoothConfigManager",
            )
        } else {
            logWarningIndexed(
                mtu,
                "onConnectionStateChange: requestMtu ",
                "BluetoothConfigManager",
            )
            gatt?.requestMtu(mtu)
        }
    }
}
