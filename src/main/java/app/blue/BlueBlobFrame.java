/*
 * Builds a blob frame for the wire: encode picks a codec by the payload's version, then wraps the
 * codec bytes in a header, a length and a checksum. Token, data and version come from the shared
 * BlobPayload. Packet index, count, message id, flags and timestamp come from this frame's own and
 * inherited fields, so all of them must be set before encode is called.
 */
package app.blue;

import androidx.camera.core.impl.utils.AndroidLog;

import com.zenreno.internal.RRCodecApi;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

import java.text.MessageFormat;

public final class BlueBlobFrame extends WireMessage {
    public final BlobPayload payload;
    public int packetCount;
    public int packetIndex;

    public BlueBlobFrame(BlobPayload payload, String protocolVersion) {
        super(BlueFrameType.BLOB, protocolVersion);
        this.payload = payload;
    }

    public final byte[] encode() {
        String token = payload.token;
        int timestamp = this.timestamp;
        byte[] data = payload.data;
        AndroidLog.info("BlueBlob", new MessageFormat("BlueBlob {0} {1} {2}").format(new Object[]{packetIndex, packetCount, flags}));
        int packetIdx = packetIndex;
        int count = packetCount;
        int id = msgId;
        int flag = flags;
        String version = payload.version;
        // Throws NullPointerException when the payload version is null.
        version.getClass();
        byte[] codec;
        // Version "1.0" uses the application-context codec and "L01" the packet-aware codec3. Any
        // other version yields an empty codec, which still gets a header, a length and a checksum.
        if (!version.equals("1.0")) {
            if (!version.equals("L01")) {
                codec = new byte[0];
            } else {
                codec = RRCodecApi.codec3(data, token, packetIdx, count, id, timestamp, flag, 1);
            }
        } else {
            codec = RRCodecApi.codec(RRHomeSdk.getApplication(), data, timestamp, token, 1);
        }
        byte[][] arr = new byte[2][];
        // The body is the header bytes, then the codec length, then the codec bytes. The checksum
        // is computed from the body's length and content and appended after it.
        byte[] header = ArgumentChecks.concat(toHeader().toBytes(), ArgumentChecks.lengthBytes(codec.length), codec);
        int length = header.length;
        arr[0] = header;
        arr[1] = ArgumentChecks.checksumBytes(ArgumentChecks.checksum(length, header));
        return ArgumentChecks.concat(arr);
    }

    @Override
    public final void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    @Override
    public final String toString() {
        StringBuffer hex = new StringBuffer();
        byte[] data = payload.data;
        // Shows at most the first 20 bytes, two lowercase hex digits each; for example, byte 0x0A
        // gives "a", which is padded to "0a".
        int i = Math.min(data.length, 20);
        for (int j = 0; j < i; j++) {
            String h = Integer.toHexString(data[j] & 0xff);
            if (h.length() == 1) {
                h = "0" + h;
            }
            hex.append(h);
        }
        String str = "?";
        try {
            str = new String(data, 0, i, "UTF-8");
        } catch (Exception e) {
        }
        return super.toString() + " msgId:" + msgId + " payload:[hex:" + hex + " utf8:\"" + str + "\" length:" + data.length + "]";
    }
}
