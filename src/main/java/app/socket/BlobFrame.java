/*
 * Builds the outgoing BLOB frame. The payload held in a SocketMessage is encoded by the codec that
 * its version string selects. The result is placed after the inherited header and a body length
 * field, and a checksum over all of those bytes is appended. For version L01, the inherited msgId,
 * timestamp and qos and the two codec arguments feed codec3, so they must be set before encode is
 * called. toString gives a short summary of the payload for logs.
 */
package app.socket;

import androidx.appcompat.widget.SocketMessage;

import com.zenreno.internal.RRCodecApi;
import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;
import com.zenreno.sdk.RRHomeSdk;

public final class BlobFrame extends SocketWireMessage {
    /**
     * Supplies key, payload and version, which are cast on use, so payload must be a byte array
     * and key and version strings; a null version makes encode throw at the equals call.
     */
    public final SocketMessage codecInfo;
    /**
     * Passed to codec3 only on the L01 path, together with codecArg2; the 1.0 path ignores both.
     */
    public int codecArg1;
    public int codecArg2;

    public BlobFrame(final SocketMessage codecInfo, final String tag) {
        super(SocketFrameType.BLOB, tag);
        this.codecInfo = codecInfo;
    }

    @Override
    public final byte[] encode() {
        final SocketMessage codecInfo = this.codecInfo;
        final String key = (String) codecInfo.key;
        final byte[] payload = (byte[]) codecInfo.payload;
        final String version = (String) codecInfo.version;
        final byte[] body;
        // the payload encoding depends on the protocol version; unknown versions send an empty body
        if (!version.equals("1.0")) {
            if (!version.equals("L01")) {
                body = new byte[0];
            } else {
                body = RRCodecApi.codec3(payload, key, this.codecArg1, this.codecArg2, this.msgId, this.timestamp, this.qos, 1);
            }
        } else {
            body = RRCodecApi.codec(RRHomeSdk.getApplication(), payload, this.timestamp, key, 1);
        }
        // Layout is header, then the length field of the encoded body, then the body; an unknown
        // version gives a 0-byte body, so the length field carries 0.
        final byte[] frame = com.zenreno.internal.common.util.ArgumentChecks.concat(
                this.toHeader().toBytes(),
                com.zenreno.internal.common.util.ArgumentChecks.lengthBytes(body.length),
                body
        );
        return com.zenreno.internal.common.util.ArgumentChecks.concat(
                frame,
                com.zenreno.internal.common.util.ArgumentChecks.intToBytes(com.zenreno.internal.common.util.ArgumentChecks.checksum(frame.length, frame))
        );
    }

    @Override
    public final void setMsgId(final int msgId) {
        this.msgId = msgId;
    }

    @Override
    public final String toString() {
        final StringBuffer buffer = new StringBuffer();
        final byte[] payload = (byte[]) this.codecInfo.payload;
        // Only the first 20 bytes are shown, while length still reports the full size; a 3-byte
        // payload shows all 3.
        final int min = Math.min(payload.length, 20);
        for (int i = 0; i < min; ++i) {
            String s2;
            // Left-pads single hex digits with 0, so byte 0x0A prints as 0a rather than a.
            for (s2 = Integer.toHexString(payload[i] & 0xFF); s2.length() == 1; s2 = "0".concat(String.valueOf((Object) s2))) {
            }
            buffer.append(s2);
        }
        String s3;
        try {
            s3 = new String(payload, 0, min, "UTF-8");
        } catch (Exception ex) {
            s3 = "?";
        }
        return super.toString() + " msgId:" + this.msgId + " dup:" + false + " payload:[hex:" + buffer + " utf8:\"" + s3 + "\" length:" + payload.length + "]";
    }
}
