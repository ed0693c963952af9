/*
 * Common base for the framed messages of this protocol, plus the decoder that turns a received
 * byte frame into one of them. decode reads the frame header and branches on its type. Fixed-size
 * control frames are checked by length only, while publish, blob and map frames are
 * checksum-verified, length-checked and passed through a codec picked by the header's version
 * string. Every path that yields no message ends in an RRSocketException with code 6, and any
 * message it does produce gets its id, timestamp, type and flags copied from the header. For
 * sending, toHeader rebuilds a header from these same fields.
 */
package app.blue;

import androidx.camera.core.impl.utils.AndroidLog;
import androidx.compose.material3.FrameHeader;

import com.zenreno.internal.RRCodecApi;
import com.zenreno.internal.common.socket.RRSocketException;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

import java.util.Arrays;

import app.logging.Logger2;

public abstract class WireMessage {

    /**
     * Fixed at construction; toHeader writes it as the header version.
     */
    public final String protocolVersion;
    /**
     * Not final, because decode overwrites it from the header after building a message.
     */
    public BlueFrameType type;
    /**
     * Starts at 0 in the constructor; decode later assigns it through setMsgId, which subclasses
     * may override.
     */
    public int msgId;
    public int timestamp;
    /**
     * Travels in the header's qos field both ways: toHeader writes it there and decode reads it
     * back.
     */
    public int flags;

    public WireMessage(BlueFrameType socketMessageType, String protocolVersion) {
        this.type = socketMessageType;
        this.msgId = 0;
        this.protocolVersion = protocolVersion;
    }

    @Override
    public String toString() {
        return "SocketWireMessage{" +
                "pv= " + protocolVersion +
                ", msgId=" + msgId +
                ", ts=" + timestamp +
                ", type=" + type +
                '}';
    }

    /**
     * 获取当前消息的头部
     */
    public final FrameHeader toHeader() {
        // Each call builds a new header from the current fields, so any change to msgId, timestamp
        // or flags made before encoding shows up in the frame.
        FrameHeader header = new FrameHeader(3);
        header.msgId = this.msgId;
        header.timestamp = this.timestamp;
        header.qos = this.flags;
        header.type = this.type;
        header.version = this.protocolVersion;
        return header;
    }

    /**
     * 创建Wire消息
     */
    public static WireMessage decode(
            final String token,
            final byte[] data,
            int writeConnectionNonce,
            int readConnectionNonce) throws RRSocketException {
        // 解析头部：类型、协议版本、时间戳等
        final FrameHeader header = FrameHeader.readBlueFrame(data);

        // A frame the header reader cannot parse is rejected at once, before any type-specific
        // check.
        if (header == null) {
            throw new RRSocketException(6);
        }

        // The casts assume the header holds a BlueFrameType and a String here; any other type
        // would throw ClassCastException.
        final BlueFrameType type = (BlueFrameType) header.type;
        final String protType = (String) header.version;

        Logger2.debug("BlueWireMessage", "createWireMessage: type=" + type + ", pv=" + protType + ", size: " + data.length);

        // msg stays null on each rejected path that only logs, and the check after the branches
        // turns that into the exception.
        WireMessage msg = null;
        int crc;
        int calculatedCrc;

        // Control frames are accepted only at an exact size; a wrong size is just logged here and
        // then rejected by the null check at the end.
        if (type == BlueFrameType.CONNECT) {
            // Connect，固定长度
            if (data.length == 21) {
                // The four bytes at offsets 17 to 20 hold the interval, so a 21-byte frame has
                // nothing after it.
                final int interval = ArgumentChecks.bytesToInt(0, Arrays.copyOfRange(data, 17, 21));
                final ConnectMessage connect = new ConnectMessage(type, protType);
                msg = connect;
                connect.keepAliveInterval = interval;
            } else {
                GeneralUtils.logAppendedInt(data.length, "BlueConnect", new StringBuilder("bad payload size: "));
            }
        } else if (type == BlueFrameType.CONNACK) {
            // ConnAck，固定长度
            if (data.length == 21) {
                // Same layout as a connect frame, with the four bytes at 17 to 20 read as the
                // return code.
                final int returnCode = ArgumentChecks.bytesToInt(0, Arrays.copyOfRange(data, 17, 21));
                final ConnAckMessage connAck = new ConnAckMessage(type, protType);
                msg = connAck;
                connAck.returnCode = returnCode;
            } else {
                GeneralUtils.logAppendedInt(data.length, "BlueConnack", new StringBuilder("bad payload size: "));
            }
        } else if (type == BlueFrameType.PINGREQ) {
            // Ping Request，固定长度
            if (data.length == 17) {
                // No field is read past the header here; the id and timestamp come from the copy
                // made after the branches.
                msg = new PingReqMessage(type, protType);
            } else {
                GeneralUtils.logAppendedInt(data.length, "BluePingReq", new StringBuilder("bad payload size: "));
            }
        } else if (type == BlueFrameType.PINGRESP) {
            // Ping Response，固定长度
            if (data.length == 17) {
                // Ping responses and publish acknowledgements share SimpleWireMessage; the type
                // copied after the branches tells them apart.
                msg = new SimpleWireMessage(type, protType);
            } else {
                GeneralUtils.logAppendedInt(data.length, "BluePingResp", new StringBuilder("bad payload size: "));
            }
        } else if (type == BlueFrameType.PUBACK) {
            // 发布确认，固定长度
            if (data.length == 17) {
                msg = new SimpleWireMessage(type, protType);
            } else {
                GeneralUtils.logAppendedInt(data.length, "BluePubAck", new StringBuilder("bad payload size: "));
            }
        } else if (type == BlueFrameType.PUBLISH) {
            // 加密+校验和
            if (data.length < 23) {
                GeneralUtils.logAppendedInt(data.length, "BluePublish", new StringBuilder("bad payload size: "));
            } else {
                // The last four bytes hold the checksum, which is compared with one computed over
                // all earlier bytes; for a 40-byte frame, bytes 0 to 35 are checked against bytes
                // 36 to 39.
                byte[] crcBytes = new byte[4];
                System.arraycopy(data, data.length - 4, crcBytes, 0, 4);
                crc = ArgumentChecks.bytesToInt(0, crcBytes);
                calculatedCrc = ArgumentChecks.checksum(data.length - 4, data);

                // A mismatch is only logged; msg stays null, so the frame still fails at the end.
                if (calculatedCrc != crc) {
                    AndroidLog.error("BluePublish", "checksum error: received crc: " + crc + " calculated crc: " + calculatedCrc);
                } else {
                    // The header is read again from the same bytes; h feeds the codec, while
                    // header supplies the fields copied at the end.
                    final FrameHeader h = FrameHeader.readBlueFrame(data);

                    if (h == null) {
                        GeneralUtils.logAppendedInt(data.length, "BluePublish", new StringBuilder("bad BlueFrameHeader null payload size: "));
                    } else {
                        // Two bytes at offsets 17 and 18 give the payload length, and the payload
                        // starts at 19; with the four checksum bytes this makes the 23-byte
                        // minimum. The bound keeps room for them: a 30-byte frame allows at most 7
                        // payload bytes. Unlike the other failures, this one throws at once.
                        final int encPayloadLen = ArgumentChecks.bytesToShort(0, Arrays.copyOfRange(data, 17, 19));
                        if (encPayloadLen < 0 || encPayloadLen > data.length - 23) {
                            GeneralUtils.logAppendedInt(data.length, "BluePublish", new StringBuilder("bad payload size: "));
                            throw new RRSocketException(6);
                        }
                        final byte[] encPayload = new byte[encPayloadLen];
                        System.arraycopy(data, 19, encPayload, 0, encPayloadLen);
                        final int decMsgId = h.msgId;
                        final String version = (String) h.version;
                        final int decTs = h.timestamp;
                        final int decryptedPayload = h.qos;

                        byte[] decryptedPayloadF;
                        // "1.0" decodes with the application context, timestamp and token; "L01"
                        // also uses both connection nonces, the message id and the qos flags. Any
                        // other version gives an empty payload rather than a failure.
                        switch (version) {
                            case "1.0":
                                decryptedPayloadF = RRCodecApi.codec(RRHomeSdk.getApplication(), encPayload, decTs, token, 0);
                                break;
                            case "L01":
                                decryptedPayloadF = RRCodecApi.codec3(encPayload, token, writeConnectionNonce, readConnectionNonce, decMsgId, decTs, decryptedPayload, 0);
                                break;
                            default:
                                decryptedPayloadF = new byte[0];
                        }

                        // Only a null codec result counts as a decrypt failure; an empty array
                        // still yields a message.
                        if (decryptedPayloadF != null) {
                            msg = new PublishMessage(new BlobPayload(decryptedPayloadF, (String) h.version), (String) h.version);
                        } else {
                            Logger2.error("BluePublish", "BluePublish decrypt failed");
                        }
                    }
                }
            }
        } else if (type == BlueFrameType.BLOB) {
            // blob，同publish

            if (data.length < 23) {
                GeneralUtils.logAppendedInt(data.length, "BlueBlob", new StringBuilder("bad payload size: "));
            } else {
                // Same checksum, header and length checks as a publish frame; only the message
                // type built differs.
                byte[] crcBytes = new byte[4];
                System.arraycopy(data, data.length - 4, crcBytes, 0, 4);
                crc = ArgumentChecks.bytesToInt(0, crcBytes);
                calculatedCrc = ArgumentChecks.checksum(data.length - 4, data);

                if (calculatedCrc != crc) {
                    AndroidLog.error("BlueBlob", "checksum error: received crc: " + crc + " calculated crc: " + calculatedCrc);
                } else {
                    final FrameHeader h = FrameHeader.readBlueFrame(data);

                    if (h == null) {
                        GeneralUtils.logAppendedInt(data.length, "BlueBlob", new StringBuilder("bad SocketFrameHeader null payload size: "));
                    } else {
                        final int decryptedPayloadLen = ArgumentChecks.bytesToShort(0, Arrays.copyOfRange(data, 17, 19));
                        if (decryptedPayloadLen < 0 || decryptedPayloadLen > data.length - 23) {
                            GeneralUtils.logAppendedInt(data.length, "BlueBlob", new StringBuilder("bad payload size: "));
                            throw new RRSocketException(6);
                        }
                        final byte[] decryptedPayload = new byte[decryptedPayloadLen];
                        System.arraycopy(data, 19, decryptedPayload, 0, decryptedPayloadLen);

                        byte[] decryptedPayloadF;
                        switch ((String) h.version) {
                            case "1.0":
                                decryptedPayloadF = RRCodecApi.codec(RRHomeSdk.getApplication(), decryptedPayload, h.timestamp, token, 0);
                                break;
                            case "L01":
                                decryptedPayloadF = RRCodecApi.codec3(decryptedPayload, token, writeConnectionNonce, readConnectionNonce, h.msgId, h.timestamp, h.qos, 0);
                                break;
                            default:
                                decryptedPayloadF = new byte[0];
                        }

                        if (decryptedPayloadF != null) {
                            // decode returns this BlueBlobFrame as a WireMessage, so that class
                            // must be a subtype of it.
                            msg = new BlueBlobFrame(new BlobPayload(decryptedPayloadF, (String) h.version, 0), (String) h.version);
                        } else {
                            Logger2.error("BlueBlob", "BlueBlob decrypt failed");
                        }
                    }
                }
            }
        } else if (type == BlueFrameType.MAP) {
            // Map frames are refused while either connection nonce is 0, before any size or
            // checksum check; this path only warns, so the caller still gets the exception.
            if (writeConnectionNonce == 0 || readConnectionNonce == 0) {
                Logger2.warn("BlueWireMessage", "createWireMessage: connectNonce invalid, cannot parse MAP message");
            } else if (data.length < 23) {
                GeneralUtils.logAppendedInt(data.length, "BlueMap", new StringBuilder("bad payload size: "));
            } else {
                // From here the checks mirror the publish branch.
                byte[] crcBytes = new byte[4];
                System.arraycopy(data, data.length - 4, crcBytes, 0, 4);
                crc = ArgumentChecks.bytesToInt(0, crcBytes);
                calculatedCrc = ArgumentChecks.checksum(data.length - 4, data);

                if (calculatedCrc != crc) {
                    AndroidLog.error("BlueMap", "checksum error: received crc: " + crc + " calculated crc: " + calculatedCrc);
                } else {
                    final FrameHeader h = FrameHeader.readBlueFrame(data);
                    if (h == null) {
                        GeneralUtils.logAppendedInt(data.length, "BlueMap", new StringBuilder("bad SocketFrameHeader null payload size: "));
                    } else {
                        final int decryptedPayloadLen = ArgumentChecks.bytesToShort(0, Arrays.copyOfRange(data, 17, 19));
                        if (decryptedPayloadLen < 0 || decryptedPayloadLen > data.length - 23) {
                            GeneralUtils.logAppendedInt(data.length, "BlueMap", new StringBuilder("bad payload size: "));
                            throw new RRSocketException(6);
                        }
                        final byte[] decryptedPayload = new byte[decryptedPayloadLen];
                        System.arraycopy(data, 19, decryptedPayload, 0, decryptedPayloadLen);

                        byte[] decryptedPayloadF;
                        switch ((String) h.version) {
                            case "1.0":
                                decryptedPayloadF = RRCodecApi.codec(RRHomeSdk.getApplication(), decryptedPayload, h.timestamp, token, 0);
                                break;
                            case "L01":
                                decryptedPayloadF = RRCodecApi.codec3(decryptedPayload, token, writeConnectionNonce, readConnectionNonce, h.msgId, h.timestamp, h.qos, 0);
                                break;
                            default:
                                decryptedPayloadF = new byte[0];
                        }

                        if (decryptedPayloadF != null) {
                            // Unlike the other branches, the payload is filled through setters,
                            // with copyData set before the data is handed over, and wrapped in a
                            // BlueGenericFrame typed as MAP.
                            final BlobPayload payload = new BlobPayload();
                            payload.copyData = true;
                            payload.setData(decryptedPayloadF);
                            payload.version = (String) h.version;
                            final BlueGenericFrame frame = new BlueGenericFrame(BlueFrameType.MAP, (String) h.version);
                            frame.payload = payload;
                            msg = frame;
                        } else {
                            Logger2.error("BlueMap", "BlueMap decrypt failed");
                        }
                    }

                }
            }
        }

        // A frame type with no branch above also arrives here with msg null.
        if (msg == null) {
            Logger2.warn("BlueWireMessage", "bad payload protType: " + type);
            throw new RRSocketException(6);
        }

        // The outer header's values overwrite what the constructors set, so each decoded message
        // carries the frame's id, timestamp, type and qos as flags; the id goes through setMsgId
        // so subclass overrides apply.
        msg.setMsgId(header.msgId);
        msg.timestamp = header.timestamp;
        msg.type = (BlueFrameType) header.type;
        msg.flags = header.qos;
        return msg;
    }

    /**
     * 设置消息id
     */
    public void setMsgId(int msgId) {
        // Overridable; decode sets the id of each decoded message through this method.
        this.msgId = msgId;
    }
}
