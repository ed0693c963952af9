/*
 * Sends AP-mode Wi-Fi configuration to a device over UDP on its own thread and waits for the
 * device's answer. run serializes the couple bean to JSON and encrypts it once into a frame. It
 * then loops: each pass opens a fresh socket, may bind it to wifiNetwork, sends the frame to
 * targetAddress or the configured broadcast address, and listens for up to two seconds. A type 2
 * reply or an outside write to stopped ends the loop, and a first type 255 reply swaps in a
 * re-encoded frame. Failures and outcomes are reported through the session's protocolInfo tracking
 * context.
 */
package com.zenreno.internal.common.activator;

import android.net.Network;
import android.text.TextUtils;

import androidx.camera.core.impl.utils.AndroidLog;

import com.facebook.internal.OooOO0O_2;
import com.zenreno.internal.common.bean.APConfigBeanUDPCouple;
import com.zenreno.internal.common.track.IotTrackInterface;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.internal.common.util.JsonFormat;

import tracking.TrackerHolder;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.builders.MapBuilder;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

public final class ApConfigUdpBroadcastThread extends Thread {
    @NotNull
    public final APConfigBeanUDPCouple couple;
    @NotNull
    public final ApConfigSession session;
    @NotNull
    public final String keyString;
    /**
     * Fixed at 1000 ms, which is below the 2000 ms receive timeout, so run never sleeps between
     * passes; pacing comes from the receive wait.
     */
    public final long sendIntervalMillis;
    /**
     * When null, frames go to the broadcast address read from settings instead.
     */
    public final InetAddress targetAddress;
    /**
     * When null, sockets are not bound to any network.
     */
    public final Network wifiNetwork;
    /**
     * Set once a bind succeeds. A later bind failure then stops the loop, while a failure before
     * any success lets sending go on unbound.
     */
    public boolean networkBound;
    public final OooOO0O_2 cryptoHelper;
    /**
     * Volatile so that a stop written by another thread is seen. It is checked only at the top of
     * each pass, so the current send and receive finish first.
     */
    public volatile boolean stopped;

    /** Settings (misc store) naming the device's AP config port and the broadcast address on its AP; unset, the device's own apply. */
    public static final String KEY_AP_PORT = "key_device_ap_port";
    public static final String KEY_AP_BROADCAST = "key_device_ap_broadcast";

    /**
     * Read from settings on every call; Integer.parseInt throws NumberFormatException if the
     * stored value is not a number.
     */
    public static int apPort() {
        return Integer.parseInt(setting(KEY_AP_PORT, "55559"));
    }

    /**
     * Falls back to the given default when no app context is set yet; otherwise it reads the misc
     * preference with that same default.
     */
    private static String setting(String key, String fallback) {
        android.content.Context context = com.zenreno.smart.sdk.SdkUtils.appContext;
        return context == null ? fallback : com.zenreno.smart.utils.AppPreferences.getMiscString(context, key, fallback);
    }

    /**
     * Nothing is sent until start runs the thread; the frame is built in run, not here.
     */
    public ApConfigUdpBroadcastThread(@NotNull APConfigBeanUDPCouple couple, @NotNull ApConfigSession session, @NotNull String keyString, InetAddress targetAddress, Network wifiNetwork) {
        this.couple = couple;
        this.session = session;
        this.keyString = keyString;
        this.sendIntervalMillis = 1000L;
        this.targetAddress = targetAddress;
        this.wifiNetwork = wifiNetwork;
        this.cryptoHelper = new OooOO0O_2(13);
    }

    /**
     * Derives a 16-byte AES key from the last 16 characters of keyString, padding shorter strings
     * with bytes that each equal the pad count. For ASCII keys, "abcde" gives its 5 bytes followed
     * by eleven bytes of value 11, while a 20-character string keeps only its final 16.
     */
    public static byte[] buildAesKey(String keyString) {
        String paddedKey = keyString.substring(Math.max(keyString.length() - 16, 0));
        Charset test = StandardCharsets.UTF_8;
        byte[] test1 = paddedKey.getBytes(test);

        byte[] aesKey =
                paddedKey.length() < 16
                        ? Arrays.copyOf(
                        test1,
                        16)
                        : test1;
        if (paddedKey.length() < 16) {
            int paddingLength = 16 - test1.length;
            byte paddingValue = (byte) paddingLength;
            for (int i = 0; i < paddingLength; i++) {
                aesKey[test1.length + i] = paddingValue;
            }
        }
        return aesKey;
    }

    /**
     * Logs only the exception's class name, and only when a tracking context exists with a known
     * protocol version; otherwise nothing is written.
     */
    public final void logError(String tag, Exception e) {
        ApUdpTrackingContext trackingContext = this.session.protocolInfo;

        if (trackingContext != null && trackingContext.getProtocolVersion() != ConfigWifiProtocolVersion.UNKNOWN) {
            AndroidLog.error("APConfigUDPBroadcastThread", tag + " exception=" + e.getClass().getSimpleName());
        }
    }

    /**
     * Reports a second error reply, which run sees after it has resent a CBC-encoded frame, and
     * does so only for V2_ECC sessions. Any Throwable, including a failing tracker, is swallowed
     * so that tracking cannot end the send loop.
     */
    public final void trackCbcErrorResponse() {
        ApUdpTrackingContext trackingContext = this.session.protocolInfo;
        if (trackingContext == null || trackingContext.getProtocolVersion() != ConfigWifiProtocolVersion.V2_ECC) {
            return;
        }
        try {
            MapBuilder<String, String> builder = new MapBuilder<>();
            builder.put("execution_step", "udp_cbc_err_response_received");
            builder.put("err_sequence", "2");
            builder.put("protocol_version", trackingContext.getProtocolVersion().getValue());
            // Optional fields are added only when they are non-null and non-empty.
            String param = trackingContext.getAttemptId();
            if (param != null && param.length() > 0) {
                builder.put("attempt_id", param);
            }
            param = trackingContext.getModel();
            if (param != null && param.length() > 0) {
                builder.put("model", param);
            }
            param = trackingContext.getPairTransimissionType();
            if (param != null && param.length() > 0) {
                builder.put("pairTransimissionType", param);
            }
            param = trackingContext.getPairEntryType();
            if (param != null && param.length() > 0) {
                builder.put("pairEntryType", param);
            }
            String param1 = "DeviceBindResult";
            String param2 = "DeviceBindApUdpConfigCbcErrObserved";
            Map<String, String> params = builder.build();
            IotTrackInterface trackInterface = TrackerHolder.tracker;
            if (trackInterface != null) {
                trackInterface.reportEvent(param1, param2, params, true);
            }
        } catch (Throwable e) {
            // tracking failures are ignored
        }
    }

    /**
     * Reports a transmission outcome; run passes result "1" for success and "0" for failure. A
     * null stage or reason leaves that key out, and nothing is reported when the context is
     * missing or its version is UNKNOWN.
     */
    public final void trackTransmissionResult(String result, String stage, String transmissionStage, String failureReason) {
        ApUdpTrackingContext trackingContext = this.session.protocolInfo;
        if (trackingContext == null || trackingContext.getProtocolVersion() == ConfigWifiProtocolVersion.UNKNOWN) {
            return;
        }
        try {
            MapBuilder<String, String> builder = new MapBuilder<>();
            builder.put("result", result);
            builder.put("execution_step", stage);
            builder.put("protocol_version", trackingContext.getProtocolVersion().getValue());
            if (transmissionStage != null) {
                builder.put("transmission_stage", transmissionStage);
            }
            if (failureReason != null) {
                builder.put("failure_reason", failureReason);
            }
            String param = trackingContext.getAttemptId();
            if (param != null && param.length() > 0) {
                builder.put("attempt_id", param);
            }
            param = trackingContext.getModel();
            if (param != null && param.length() > 0) {
                builder.put("model", param);
            }
            param = trackingContext.getPairTransimissionType();
            if (param != null && param.length() > 0) {
                builder.put("pairTransimissionType", param);
            }
            param = trackingContext.getPairEntryType();
            if (param != null && param.length() > 0) {
                builder.put("pairEntryType", param);
            }
            String param1 = "DeviceBindResult";
            String param2 = "DeviceBindApUdpConfigTransmissionResult";
            Map<String, String> params = builder.build();
            // With no tracker registered, the event is dropped without notice.
            IotTrackInterface trackInterface = TrackerHolder.tracker;
            if (trackInterface != null) {
                trackInterface.reportEvent(param1, param2, params, true);
            }
        } catch (Throwable th) {
            // tracking failures are ignored
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // Placeholder frame; every path that reaches the send loop replaces it.
        byte[] aesFrame = new byte[]{15};
        byte[] compiledMessage = new byte[0];
        try {
            final JsonFormat jsonFormat = JsonFormat.INSTANCE;
            final APConfigBeanUDPCouple payload = this.couple;
            // Serialized once; the same bytes are encoded again if a CBC resend is needed.
            compiledMessage = jsonFormat.encodeToString(APConfigBeanUDPCouple.Companion.serializer(), payload).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            logError("AP_UDP_PAYLOAD_SERIALIZE_FAILED", e);
            trackTransmissionResult("0", "udp_payload_build", "5", "ap_udp_payload_serialize_failed");
            return;
        }
        byte[] aesKey = null;
        try {
            // Without a TLV payload, the message is encrypted with AES-ECB under the key from
            // buildAesKey, and aesKey is kept because decoding the reply needs it.
            if (this.session.tlvPayload == null) {
                AndroidLog.info("APConfigUDPBroadcastThread", "encode config wifi message without tlv");
                aesKey = buildAesKey(this.keyString);
                byte[][] frameParts = new byte[2][];
                byte[][] bodyParts = new byte[5][];
                int frameType = SocketWireFrame.FrameType.AP_CONFIG.type;
                SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                byte[] encrypted = cipher.doFinal(compiledMessage);
                TextUtils.isEmpty("1.0");
                // body: version, sequence, frame type, payload length, encrypted payload
                bodyParts[0] = "1.0".getBytes();
                bodyParts[1] = ArgumentChecks.shortToBytes(0);
                bodyParts[2] = ArgumentChecks.intToBytes(frameType);
                bodyParts[3] = ArgumentChecks.intToBytes(encrypted.length);
                bodyParts[4] = encrypted;
                byte[] body = ArgumentChecks.concat(bodyParts);
                int bodyLength = body.length;
                frameParts[0] = body;
                // The frame is the body followed by a 2-byte checksum that ArgumentChecks.checksum
                // computes over the body's length and bytes.
                frameParts[1] = ArgumentChecks.shortToBytes(ArgumentChecks.checksum(bodyLength, body));
                aesFrame = ArgumentChecks.concat(frameParts);
            } else {
                AndroidLog.info("APConfigUDPBroadcastThread", "encode config wifi message with tlv use gcm");
                // With TLV, the codec builds the whole frame. true is passed for this first
                // encoding, which is logged as GCM, and a null result ends the thread with nothing
                // sent.
                byte[] gcmFrame = ApConfigFrameCodec.OooO0OO(this.session, compiledMessage, true);
                if (gcmFrame == null) {
                    AndroidLog.error("APConfigUDPBroadcastThread", "encode without pinCode build message null");
                    return;
                }
                aesFrame = gcmFrame;
                // Cleared because TLV replies are decoded by OooO0oo without a key.
                aesKey = null;
            }
        } catch (GeneralSecurityException e) {
            logError("AP_UDP_FRAME_ENCRYPT_FAILED", e);
            trackTransmissionResult("0", "udp_payload_build", "5", "ap_udp_rsa_frame_encrypt_failed");
            return;
        } catch (Exception e) {
            AndroidLog.error("APConfigUDPBroadcastThread", "encode send message error " + e.getMessage());
            return;
        }
        // Declared outside the loop so that error replies are counted across passes.
        int failureCount = 0;
        while (!this.stopped) {
            AndroidLog.info("APConfigUDPBroadcastThread", "send AP config message");
            // A fresh socket is opened for each pass and closed by try-with-resources, even when a
            // send or receive throws.
            try (DatagramSocket ds = new DatagramSocket()) {
                // The 2-second timeout makes receive give up with an exception, which the inner
                // catch logs before the next pass.
                ds.setSoTimeout(2000);
                ds.setBroadcast(true);
                ds.setReuseAddress(true);
                byte[] array = new byte[2048];
                if (2048 < aesFrame.length) {
                    array = new byte[aesFrame.length];
                }
                byte[] receiveBuffer = array;
                DatagramPacket dp = new DatagramPacket(receiveBuffer, 0, receiveBuffer.length);
                try {
                    AndroidLog.info("APConfigUDPBroadcastThread", "bind udp socket to WIFI network " + this.wifiNetwork);
                    Network network = this.wifiNetwork;
                    if (network != null) {
                        network.bindSocket(ds);
                        this.networkBound = true;
                    }
                } catch (IOException e2) {
                    AndroidLog.error("APConfigUDPBroadcastThread", "fail to bind network, networkBound: " + this.networkBound + " ", e2);
                    if (this.networkBound) {
                        this.stopped = true;
                    }
                }
                // The port and broadcast address are read from settings again on each pass, so a
                // changed setting applies on the next send.
                InetSocketAddress inetAddr = this.targetAddress != null ? new InetSocketAddress(this.targetAddress, apPort()) : new InetSocketAddress(setting(KEY_AP_BROADCAST, "192.168.8.255"), apPort());
                AndroidLog.info("APConfigUDPBroadcastThread", "udp broadcast to: " + inetAddr);
                try {
                    ds.send(new DatagramPacket(aesFrame, aesFrame.length, inetAddr));
                } catch (IOException e2) {
                    logError("AP_UDP_SEND_FAILED", e2);
                    trackTransmissionResult("0", "udp_send", "6", "ap_udp_send_failed");
                    throw e2;
                }
                AndroidLog.info("APConfigUDPBroadcastThread", "udp broadcast send success");
                try {
                    InetAddress local = InetAddress.getLocalHost();
                    byte[] receivedFrame;
                    // packets as long as the sent frame are taken as our own broadcast
                    do {
                        ds.receive(dp);
                        receivedFrame = dp.getData();
                        InetAddress inetAddress = dp.getAddress();
                        // Matching the local host only logs; which packets are skipped is decided
                        // by the length test alone.
                        if (inetAddress.equals(local)) {
                            AndroidLog.info("APConfigUDPBroadcastThread", "receive self send message");
                        }
                    } while (aesFrame.length == dp.getLength());
                    // Replies under 15 bytes are ignored. Longer ones are decoded with aesKey when
                    // no TLV payload was used, and by OooO0oo otherwise.
                    if (receivedFrame != null && dp.getLength() >= 15) {
                        byte[] frame = Arrays.copyOfRange(receivedFrame, 0, dp.getLength());
                        ApBroadcastInfo broadcastInfo = this.session.tlvPayload == null ? ApConfigFrameCodec.OooO0o(aesKey, null, frame) : ApConfigFrameCodec.OooO0oo(frame);
                        if (broadcastInfo != null) {
                            AndroidLog.info("APConfigUDPBroadcastThread", "receive frame type " + ((int) broadcastInfo.majorVersion));
                            short s = broadcastInfo.majorVersion;
                            // Type 2 is the configuration reply: success is tracked, and stopped
                            // ends the loop after this pass.
                            if (s == 2) {
                                AndroidLog.info("APConfigUDPBroadcastThread", "receive config wifi replay shouldQuit true");
                                trackTransmissionResult("1", "udp_config_reply", null, null);
                                this.stopped = true;
                            } else if (s == 255) {
                                // first error reply: resend encoded with cbc
                                failureCount++;
                                AndroidLog.info("APConfigUDPBroadcastThread", "receive frame type error count " + failureCount);
                                // Only the first error reply re-encodes the message, passing false
                                // as the codec flag; later sends in the loop use the new frame.
                                if (failureCount == 1) {
                                    AndroidLog.info("APConfigUDPBroadcastThread", "encode config wifi message with tlv use cbc");
                                    byte[] cbcFrame = ApConfigFrameCodec.OooO0OO(this.session, compiledMessage, false);
                                    if (cbcFrame == null) {
                                        AndroidLog.error("APConfigUDPBroadcastThread", "encode without pinCode build message null");
                                        // This break leaves the outer while loop, which ends the
                                        // thread.
                                        break;
                                    }
                                    aesFrame = cbcFrame;
                                } else if (failureCount == 2) {
                                    trackCbcErrorResponse();
                                }
                            }
                        }
                    }
                } catch (Exception e1) {
                    AndroidLog.error("APConfigUDPBroadcastThread", "receive AP UDP frame fail: " + e1);
                }
                ds.close();
            } catch (Exception e) {
                AndroidLog.error("APConfigUDPBroadcastThread", "AP UDP error: " + e);
            }
            // Sleeps only for the part of the interval beyond the 2-second receive timeout; an
            // interrupt is logged and the loop goes on.
            long j2 = this.sendIntervalMillis;
            if (j2 > 2000) {
                try {
                    Thread.sleep(j2 - 2000);
                } catch (InterruptedException e11) {
                    AndroidLog.info("APConfigUDPBroadcastThread", "thread interrupted " + e11);
                }
            }
        }
    }
}
