/*
 * Turns raw socket frames into typed message objects, and turns a message's fields back into a
 * frame header. parse reads the common header first, then picks a branch by frame type. Each
 * branch checks the frame length; PUBLISH, BLOB and MAP frames also check a trailing checksum, cut
 * out a length-prefixed payload and decode it with a codec chosen by protocol version. Any branch
 * that cannot build a frame leaves the result null, which ends in RRSocketException(6). On success
 * the outer header's msgId, timestamp, type and qos overwrite the values the subclass constructor
 * set, and toHeader copies those fields plus the version back out.
 */
package app.socket;

import androidx.appcompat.widget.SocketMessage;
import androidx.camera.core.impl.utils.AndroidLog;
import androidx.compose.material3.FrameHeader;

import app.socket2.SocketToken;

import com.zenreno.internal.RRCodecApi;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.smart.activity.GeneralUtils;

import java.util.Arrays;

/**
 * Base of every frame kind parse can return; subclasses supply encode and their own fields, while
 * the header fields here are public and written directly by parse.
 */
public abstract class SocketWireMessage {
    private static final String TAG = "SocketWireMessage";
    /**
     * Starts at 0 from the constructor and is replaced by the header's msgId at the end of parse,
     * through setMsgId.
     */
    public int msgId;
    public final String protocolVersion;
    /**
     * Neither parse nor the constructor sets this, so a parsed frame carries null until other code
     * assigns it; toString prints it as is.
     */
    public SocketToken token;
    public SocketFrameType type;
    public int timestamp;
    public int qos;

    public abstract byte[] encode();

    /**
     * Sets only type and version; timestamp and qos stay 0 and token stays null until parse or a
     * caller fills them.
     */
    public SocketWireMessage(SocketFrameType socketFrameType, String str) {
        this.type = socketFrameType;
        this.msgId = 0;
        this.protocolVersion = str;
    }

    /**
     * deviceKey, timestamp and timestampMillisPart are used only to decode payloads: deviceKey by
     * both codecs, the two timestamp arguments only by the L01 codec. Returns a non-null frame or
     * throws RRSocketException(6). Size, checksum and decode failures are logged and fall through
     * to the final throw, while an unreadable first header or a bad payload length throws at once.
     */
    public static SocketWireMessage parse(String deviceKey, byte[] bytes, int timestamp, int timestampMillisPart) throws RRSocketException {
        byte[] payloadBytes;
        // A null header means the leading bytes could not be read as a frame header, so no type is
        // known and parsing stops here.
        FrameHeader header = FrameHeader.readSocketFrame(bytes);
        if (header == null) {
            AndroidLog.warn(TAG, "bad SocketFrameHeader null");
            throw new RRSocketException(6);
        }
        SocketFrameType socketFrameType = (SocketFrameType) header.type;
        String pv = (String) header.version;
        SocketWireMessage result = null;
        if (socketFrameType == SocketFrameType.CONNECT) {
            // CONNECT is a fixed 21 bytes: header-only frames such as PUBACK are exactly 17 bytes,
            // and the four bytes at offsets 17 to 20 hold the value passed to ConnectFrame.
            if (bytes.length != 21) {
                StringBuilder sb = new StringBuilder("bad payload size: ");
                GeneralUtils.logAppendedInt(bytes.length, "SocketConnect", sb);
            } else {
                int keepAliveSec = ArgumentChecks.readInt(0, Arrays.copyOfRange(bytes, 17, 21));
                result = new ConnectFrame(keepAliveSec, pv);
            }
        } else if (socketFrameType == SocketFrameType.PUBLISH) {
            // 23 is the smallest framed payload: 17 bytes before offset 17, a 2-byte length at
            // offsets 17 and 18, the payload from offset 19, and the 4-byte checksum, with an
            // empty payload.
            if (bytes.length < 23) {
                StringBuilder sb2 = new StringBuilder("bad payload size: ");
                GeneralUtils.logAppendedInt(bytes.length, "SocketPublish", sb2);
            } else {
                // the last 4 bytes carry the CRC of everything before them
                byte[] crcBytes = new byte[4];
                System.arraycopy(bytes, bytes.length - 4, crcBytes, 0, 4);
                int receivedCrc = ArgumentChecks.readInt(0, crcBytes);
                // The checksum covers every byte from 0 up to length minus 4, so the header and
                // length field are protected along with the payload.
                int calculatedCrc = ArgumentChecks.checksum(bytes.length - 4, bytes);
                if (calculatedCrc != receivedCrc) {
                    AndroidLog.error("SocketPublish", "checksum error: received crc: " + receivedCrc + " calculated crc: " + calculatedCrc);
                } else {
                    // The header is read again from the same bytes; its msgId, version, timestamp
                    // and qos are the inputs for decoding below.
                    FrameHeader payloadHeader = FrameHeader.readSocketFrame(bytes);
                    if (payloadHeader == null) {
                        StringBuilder sb3 = new StringBuilder("bad SocketFrameHeader null payload size: ");
                        GeneralUtils.logAppendedInt(bytes.length, "SocketPublish", sb3);
                    } else {
                        int payloadLength = ArgumentChecks.readShort(0, Arrays.copyOfRange(bytes, 17, 19));
                        // The length must fit between offset 19 and the checksum. For a 40-byte
                        // frame, bytes.length - 23 is 17, so a length of 17 fills offsets 19 to 35
                        // and the checksum sits at 36 to 39; a length of 18 would overlap the
                        // checksum and throws. A shorter length leaves the bytes after the payload
                        // unread.
                        if (payloadLength < 0 || payloadLength > bytes.length - 23) {
                            StringBuilder lengthLog = new StringBuilder("bad payload length: ");
                            GeneralUtils.logAppendedInt(payloadLength, "SocketPublish", lengthLog);
                            throw new RRSocketException(6);
                        }
                        byte[] encryptedBytes = new byte[payloadLength];
                        System.arraycopy(bytes, 19, encryptedBytes, 0, payloadLength);
                        int msgId = payloadHeader.msgId;
                        String protocolVersion = (String) payloadHeader.version;
                        int timestampSeconds = payloadHeader.timestamp;
                        int qos = payloadHeader.qos;

                        // "1.0" and "L01" frames use different codecs; any other version yields an empty payload
                        if (!protocolVersion.equals("1.0")) {
                            if (protocolVersion.equals("L01")) {
                                // The L01 codec takes the header's msgId, timestamp and qos
                                // together with the caller's key and both timestamp arguments, so
                                // each of these values affects the decoded bytes.
                                payloadBytes = RRCodecApi.codec3(encryptedBytes, deviceKey, timestamp, timestampMillisPart, msgId, timestampSeconds, qos, 0);
                            } else {
                                payloadBytes = new byte[0];
                            }
                        } else {
                            // The 1.0 codec takes the application context, the header timestamp
                            // and the device key; msgId, qos and the caller's two timestamp
                            // arguments play no part here.
                            payloadBytes = RRCodecApi.codec(RRHomeSdk.getApplication(), encryptedBytes, timestampSeconds, deviceKey, 0);
                        }

                        // A null from either codec means decoding failed; it is logged and result
                        // stays null, so parse throws at the end. An unrecognised version gives an
                        // empty, non-null array instead, so it still builds a frame with no data.
                        if (payloadBytes == null) {
                            AndroidLog.error("SocketPublish", "decrypted message is null");
                        } else {
                            // The version stored on both the message and the frame is the one from
                            // the second header read; both reads use the same bytes.
                            SocketMessage message = new SocketMessage(payloadBytes, (String) payloadHeader.version);
                            result = new PublishFrame(message, (String) payloadHeader.version);
                        }
                    }
                }
            }
        } else if (socketFrameType == SocketFrameType.BLOB) {
            // BLOB frames use the same layout, checksum and length rules as PUBLISH; only the log
            // tag, the three-argument SocketMessage constructor and BlobFrame differ.
            if (bytes.length < 23) {
                StringBuilder sb4 = new StringBuilder("bad payload size: ");
                GeneralUtils.logAppendedInt(bytes.length, "SocketBlob", sb4);
            } else {
                byte[] crcBytes2 = new byte[4];
                System.arraycopy(bytes, bytes.length - 4, crcBytes2, 0, 4);
                int receivedCrc2 = ArgumentChecks.readInt(0, crcBytes2);
                int calculatedCrc2 = ArgumentChecks.checksum(bytes.length - 4, bytes);
                if (calculatedCrc2 != receivedCrc2) {
                    AndroidLog.error("SocketBlob", "checksum error: received crc: " + receivedCrc2 + " calculated crc: " + calculatedCrc2);
                } else {
                    FrameHeader payloadHeader2 = FrameHeader.readSocketFrame(bytes);
                    if (payloadHeader2 == null) {
                        StringBuilder sb5 = new StringBuilder("bad SocketFrameHeader null payload size: ");
                        GeneralUtils.logAppendedInt(bytes.length, "SocketBlob", sb5);
                    } else {
                        int payloadLength2 = ArgumentChecks.readShort(0, Arrays.copyOfRange(bytes, 17, 19));
                        if (payloadLength2 < 0 || payloadLength2 > bytes.length - 23) {
                            StringBuilder lengthLog2 = new StringBuilder("bad payload length: ");
                            GeneralUtils.logAppendedInt(payloadLength2, "SocketBlob", lengthLog2);
                            throw new RRSocketException(6);
                        }
                        byte[] encryptedBytes2 = new byte[payloadLength2];
                        System.arraycopy(bytes, 19, encryptedBytes2, 0, payloadLength2);
                        int msgId2 = payloadHeader2.msgId;
                        String protocolVersion2 = (String) payloadHeader2.version;
                        int timestampSeconds2 = payloadHeader2.timestamp;
                        int qos2 = payloadHeader2.qos;

                        // Version dispatch is the same as in PUBLISH. Like PUBLISH and MAP, this
                        // branch checks payloadBytes for null before building the frame.
                        if (!protocolVersion2.equals("1.0")) {
                            if (protocolVersion2.equals("L01")) {
                                payloadBytes = RRCodecApi.codec3(encryptedBytes2, deviceKey, timestamp, timestampMillisPart, msgId2, timestampSeconds2, qos2, 0);
                            } else {
                                payloadBytes = new byte[0];
                            }
                        } else {
                            payloadBytes = RRCodecApi.codec(RRHomeSdk.getApplication(), encryptedBytes2, timestampSeconds2, deviceKey, 0);
                        }

                        if (payloadBytes == null) {
                            AndroidLog.error("SocketBlob", "decrypted message is null");
                        } else {
                            SocketMessage blob = new SocketMessage(payloadBytes, (String) payloadHeader2.version, 0);
                            result = new BlobFrame(blob, (String) payloadHeader2.version);
                        }
                    }
                }
            }
        } else if (socketFrameType == SocketFrameType.MAP) {
            // MAP frames repeat the PUBLISH layout and decoding but wrap the result in a
            // PayloadFrame around a SocketMessage filled field by field.
            if (bytes.length < 23) {
                StringBuilder sb6 = new StringBuilder("bad payload size: ");
                GeneralUtils.logAppendedInt(bytes.length, "SocketMap", sb6);
            } else {
                byte[] crcBytes3 = new byte[4];
                System.arraycopy(bytes, bytes.length - 4, crcBytes3, 0, 4);
                int receivedCrc3 = ArgumentChecks.readInt(0, crcBytes3);
                int calculatedCrc3 = ArgumentChecks.checksum(bytes.length - 4, bytes);
                if (calculatedCrc3 != receivedCrc3) {
                    AndroidLog.error("SocketMap", "checksum error: received crc: " + receivedCrc3 + " calculated crc: " + calculatedCrc3);
                } else {
                    FrameHeader payloadHeader3 = FrameHeader.readSocketFrame(bytes);
                    if (payloadHeader3 == null) {
                        StringBuilder sb7 = new StringBuilder("bad SocketFrameHeader null payload size: ");
                        GeneralUtils.logAppendedInt(bytes.length, "SocketMap", sb7);
                    } else {
                        int payloadLength3 = ArgumentChecks.readShort(0, Arrays.copyOfRange(bytes, 17, 19));
                        if (payloadLength3 < 0 || payloadLength3 > bytes.length - 23) {
                            StringBuilder lengthLog3 = new StringBuilder("bad payload length: ");
                            GeneralUtils.logAppendedInt(payloadLength3, "SocketMap", lengthLog3);
                            throw new RRSocketException(6);
                        }
                        byte[] encryptedBytes3 = new byte[payloadLength3];
                        System.arraycopy(bytes, 19, encryptedBytes3, 0, payloadLength3);
                        int msgId3 = payloadHeader3.msgId;
                        String protocolVersion3 = (String) payloadHeader3.version;
                        int timestampSeconds3 = payloadHeader3.timestamp;
                        int qos3 = payloadHeader3.qos;

                        // As in PUBLISH, any version other than 1.0 or L01 gives an empty array,
                        // which passes the null check and still yields a MAP frame.
                        if (!protocolVersion3.equals("1.0")) {
                            if (protocolVersion3.equals("L01")) {
                                payloadBytes = RRCodecApi.codec3(encryptedBytes3, deviceKey, timestamp, timestampMillisPart, msgId3, timestampSeconds3, qos3, 0);
                            } else {
                                payloadBytes = new byte[0];
                            }
                        } else {
                            payloadBytes = RRCodecApi.codec(RRHomeSdk.getApplication(), encryptedBytes3, timestampSeconds3, deviceKey, 0);
                        }

                        if (payloadBytes != null) {
                            // The message is filled through fields rather than a constructor;
                            // after these steps fromMap and complete are true and isBlob is false.
                            SocketMessage mapData = new SocketMessage();
                            mapData.fromMap = true;
                            mapData.isBlob = false;
                            mapData.complete = false;
                            mapData.setPayload(payloadBytes);
                            mapData.version = (String) payloadHeader3.version;
                            mapData.isBlob = false;
                            mapData.complete = true;
                            // The decoded message is attached through codecInfo instead of a
                            // constructor argument.
                            PayloadFrame payloadFrame = new PayloadFrame(SocketFrameType.MAP, (String) payloadHeader3.version);
                            payloadFrame.codecInfo = mapData;
                            result = payloadFrame;
                        } else {
                            AndroidLog.warn("SocketMap", "decrypted data is null");
                        }
                    }
                }
            }
        } else if (socketFrameType == SocketFrameType.PUBACK) {
            // PUBACK, PINGREQ and PINGRESP carry nothing after the header, so each must be exactly
            // 17 bytes; any other size is logged and leads to the final throw.
            if (bytes.length == 17) {
                result = new RawFrame(SocketFrameType.PUBACK, pv);
            } else {
                StringBuilder sb8 = new StringBuilder("bad payload size: ");
                GeneralUtils.logAppendedInt(bytes.length, "SocketPubAck", sb8);
            }
        } else if (socketFrameType == SocketFrameType.CONNACK) {
            // CONNACK adds a 4-byte return code at offsets 17 to 20, stored on the frame as
            // returnCode.
            if (bytes.length == 21) {
                int connAckCode = ArgumentChecks.readInt(0, Arrays.copyOfRange(bytes, 17, 21));
                ConnAckFrame connAckFrame = new ConnAckFrame(SocketFrameType.CONNACK, pv);
                connAckFrame.returnCode = connAckCode;
                result = connAckFrame;
            } else {
                StringBuilder sb9 = new StringBuilder("bad payload size: ");
                GeneralUtils.logAppendedInt(bytes.length, "SocketConnack", sb9);
            }
        } else if (socketFrameType == SocketFrameType.PINGREQ) {
            if (bytes.length == 17) {
                result = new PingRequestFrame(pv);
            } else {
                StringBuilder sb10 = new StringBuilder("bad payload size: ");
                GeneralUtils.logAppendedInt(bytes.length, "SocketPingReq", sb10);
            }
        } else if (socketFrameType == SocketFrameType.PINGRESP) {
            if (bytes.length == 17) {
                result = new PingFrame(SocketFrameType.PINGRESP, pv);
            } else {
                StringBuilder sb11 = new StringBuilder("bad payload size: ");
                GeneralUtils.logAppendedInt(bytes.length, "SocketPingResp", sb11);
            }
        }
        // Reached with null for an unknown type, a wrong size, a checksum mismatch or a failed
        // decode; all of these share error code 6.
        if (result == null) {
            AndroidLog.warn(TAG, "bad result null");
            throw new RRSocketException(6);
        }
        // These overwrite what the constructors set. type is assigned again even though each
        // branch already passed it, and msgId, timestamp and qos come from the first header read,
        // so they match the values given to the codec.
        result.setMsgId(header.msgId);
        result.timestamp = header.timestamp;
        result.type = (SocketFrameType) header.type;
        result.qos = header.qos;
        return result;
    }

    /**
     * Copies the five header fields into a new FrameHeader; token is not part of the header.
     */
    public final FrameHeader toHeader() {
        FrameHeader frameHeader = new FrameHeader(2);
        frameHeader.msgId = this.msgId;
        frameHeader.timestamp = this.timestamp;
        frameHeader.qos = this.qos;
        frameHeader.type = this.type;
        frameHeader.version = this.protocolVersion;
        return frameHeader;
    }

    /**
     * Gives msgId as decimal text; for example, 42 becomes "42" and -1 becomes "-1".
     */
    public String getMsgIdText() {
        return Integer.toString(this.msgId);
    }

    public void setMsgId(int i) {
        this.msgId = i;
    }

    /**
     * Only a ConnAckFrame returns false; every other frame kind, including subclasses not handled
     * by parse, counts as ackable.
     */
    public boolean isAckable() {
        return !(this instanceof ConnAckFrame);
    }

    @Override
    public String toString() {
        // The duplicate flag is fixed text reading false, with no field behind it; ts is the raw
        // header timestamp.
        return "SocketWireMessage{pv= " + this.protocolVersion + ", msgId=" + this.msgId + ", ts=" + this.timestamp + ", type=" + this.type + ", duplicate=false, token=" + this.token + '}';
    }
}
