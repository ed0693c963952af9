/*
 * Reads and writes a binary frame made of a 3-byte version tag, an int sequence, request id and
 * timestamp, a short message type and payload length, the encrypted payload, and a trailing 4-byte
 * checksum. decode checks size, the 16-character key, version, length and checksum before
 * decrypting, while serialize encrypts and appends the checksum in the same layout. Both choose
 * the codec by version the same way, passing 0 to decrypt and 1 to encrypt, and 1.0 frames key the
 * codec on timestamp where A01 and B01 use requestId.
 */
package app.bridge2;

import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.RRException;
import com.zenreno.internal.RRCodecApi;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.sdk.RRHomeSdk;

import java.security.InvalidKeyException;
import java.util.Arrays;

public final class WireFrame {
    public final String version;
    public final int sequence;
    public final int requestId;
    public final int timestamp;
    public final int messageType;
    public final byte[] payload;
    public final String key;

    public WireFrame(String version, int sequence, int requestId, int timestamp, int messageType, byte[] payload, String key) {
        this.version = version;
        this.sequence = sequence;
        this.requestId = requestId;
        this.timestamp = timestamp;
        this.messageType = messageType;
        this.payload = payload;
        this.key = key;
    }

    /**
     * Exact, case-sensitive match against three tags; decode rejects anything else before its
     * codec switch, so that switch's default branch is not reached from decode.
     */
    public static boolean isSupportedVersion(String version) {
        return "1.0".equals(version) || "A01".equals(version) || "B01".equals(version);
    }

    // 解析 MQTT 帧，校验 crc 后用 16 位密钥解密 payload
    public static WireFrame decode(String key, byte[] data) throws RRException {
        AndroidLog.debug("MqttWireFrame", "parsing: " + (data == null ? "null" : "" + data.length) + " bytes");
        // 23 is the 19-byte header (3 version, 4 sequence, 4 requestId, 4 timestamp, 2 type, 2
        // length) plus the 4-byte checksum, so a frame with an empty payload is the smallest
        // accepted.
        if (data == null || data.length < 23) {
            AndroidLog.error("MqttWireFrame", "payload size too small");
            throw RRException.createException("payload.err.bad.payload", "bad payload");
        }
        // The key is checked before any field is read, so a wrong key length fails with
        // payload.err.bad.key even on a well-formed frame.
        if (key == null || key.length() != 16) {
            AndroidLog.error("MqttWireFrame", "bad key length: " + (key == null ? "null" : "" + key.length()));
            throw RRException.createException("payload.err.bad.key", "bad key");
        }
        byte[] versionBytes = new byte[3];
        System.arraycopy(data, 0, versionBytes, 0, 3);
        String version = new String(versionBytes);
        if (!isSupportedVersion(version)) {
            AndroidLog.error("MqttWireFrame", "pv unsupported: ".concat(version));
            throw RRException.createException("payload.err.unsupported.pv", "unsupported protocol: ".concat(version));
        }
        byte[] crcBytes = new byte[4];
        // The checksum always sits in the last 4 bytes of the array, independent of the declared
        // payload length.
        System.arraycopy(data, data.length - 4, crcBytes, 0, 4);
        int receivedCrc = ArgumentChecks.readInt(0, crcBytes);
        int sequence = ArgumentChecks.readInt(0, Arrays.copyOfRange(data, 3, 7));
        int requestId = ArgumentChecks.readInt(0, Arrays.copyOfRange(data, 7, 11));
        int timestamp = ArgumentChecks.readInt(0, Arrays.copyOfRange(data, 11, 15));
        int messageType = ArgumentChecks.readShort(0, Arrays.copyOfRange(data, 15, 17));
        int payloadLength = ArgumentChecks.readShort(0, Arrays.copyOfRange(data, 17, 19));
        // Accepts any payload that fits between header and checksum: a 40-byte frame permits
        // payloadLength 0 to 17, and a negative value from readShort is rejected.
        if (payloadLength < 0 || payloadLength > data.length - 23) {
            AndroidLog.error("MqttWireFrame", "bad payload length: " + payloadLength + " frame size: " + data.length);
            throw RRException.createException("payload.err.bad.payload", "bad payload");
        }
        // Computed over the first data.length - 4 bytes, the part before the stored checksum, and
        // compared before decryption so corrupted bytes never reach the codec.
        int calculatedCrc = ArgumentChecks.crc(data.length - 4, data);
        if (calculatedCrc != receivedCrc) {
            AndroidLog.error("MqttWireFrame", "checksum error: received crc: " + receivedCrc + " calculated crc: " + calculatedCrc);
            throw RRException.createException("payload.err.checksum", "bad checksum");
        }
        byte[] encrypted = new byte[payloadLength];
        System.arraycopy(data, 19, encrypted, 0, payloadLength);
        int i = -1;
        switch (version) {
            case "1.0":
                i = 0;
                break;
            case "A01":
                i = 1;
                break;
            case "B01":
                i = 2;
                break;
            default:
                break;
        }
        try {
            // 1.0 uses codec with the timestamp, A01 uses codec2 and B01 uses codecB1, both with
            // requestId; the trailing 0 is the decrypting direction, matching the 1 passed in
            // serialize.
            byte[] decrypted = i != 0 ? i != 1 ? i != 2 ? null : RRCodecApi.codecB1(RRHomeSdk.getApplication(), encrypted, key, requestId, 0) : RRCodecApi.codec2(RRHomeSdk.getApplication(), encrypted, key, requestId, 0) : RRCodecApi.codec(RRHomeSdk.getApplication(), encrypted, timestamp, key, 0);
            return new WireFrame(version, sequence, requestId, timestamp, messageType, decrypted, key);
        } catch (Exception e) {
            AndroidLog.error("MqttWireFrame", e);
            throw RRException.createException("payload.err.decryption", "decryption error: " + e.getMessage());
        }
    }

    /**
     * The key is checked first, so a bad length throws InvalidKeyException before any encryption
     * is attempted.
     */
    public final byte[] serialize() throws InvalidKeyException {
        String key = this.key;
        if (key == null || key.length() != 16) {
            AndroidLog.error("MqttWireFrame", "bad key length: " + (key == null ? "null" : "" + key.length()));
            throw new InvalidKeyException();
        }
        String version = this.version;
        int i = -1;
        switch (version) {
            case "1.0":
                i = 0;
                break;
            case "A01":
                i = 1;
                break;
            case "B01":
                i = 2;
                break;
            default:
                break;
        }
        int requestId = this.requestId;
        int timestamp = this.timestamp;
        byte[] payload = this.payload;
        // Same codec choice as decode, with 1 as the last argument for the encrypting direction.
        byte[] encrypted = i != 0 ? i != 1 ? i != 2 ? null : RRCodecApi.codecB1(RRHomeSdk.getApplication(), payload, key, requestId, 1) : RRCodecApi.codec2(RRHomeSdk.getApplication(), payload, key, requestId, 1) : RRCodecApi.codec(RRHomeSdk.getApplication(), payload, timestamp, key, 1);
        // Field order mirrors the offsets decode reads; the length field holds the encrypted byte
        // count, which is what decode compares against the frame size.
        byte[] frame = ArgumentChecks.concat(version.getBytes(), ArgumentChecks.intToBytes(this.sequence), ArgumentChecks.intToBytes(requestId), ArgumentChecks.intToBytes(timestamp), ArgumentChecks.shortToBytes(this.messageType), ArgumentChecks.shortToBytes(encrypted.length), encrypted);
        // 帧尾追加 4 字节 crc
        return ArgumentChecks.concat(frame, ArgumentChecks.intToBytes(ArgumentChecks.crc(frame.length, frame)));
    }
}
