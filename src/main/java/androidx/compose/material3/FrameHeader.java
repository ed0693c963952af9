package androidx.compose.material3;

import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

import java.util.Arrays;

/**
 * The 17-byte header of a local frame: protocol version (3 bytes), message id, qos, timestamp
 * (4 bytes each) and frame type (2 bytes). Kind 2 is a socket frame, kind 3 a Bluetooth frame.
 */
public final class FrameHeader {
    public final int kind;
    /** Message id. */
    public int msgId;
    /** Timestamp in seconds. */
    public int timestamp;
    /** Qos (a random per-message value). */
    public int qos;
    /** Frame type: SocketFrameType for kind 2, BlueFrameType for kind 3. */
    public Object type;
    /** Protocol version, "1.0" or "L01". */
    public Object version;

    public FrameHeader(int kind) {
        this.kind = kind;
    }

    /** Reads a socket frame header; null when the data is too short or the type is unknown. */
    public static FrameHeader readSocketFrame(byte[] data) {
        FrameHeader header = read(data, 2);
        if (header == null) {
            return null;
        }
        header.type = SocketFrameType.forNumber(ArgumentChecks.readShort(0, Arrays.copyOfRange(data, 15, 17)));
        return header.type == null ? null : header;
    }

    /** Reads a Bluetooth frame header; null when the data is too short or the type is unknown. */
    public static FrameHeader readBlueFrame(byte[] data) {
        FrameHeader header = read(data, 3);
        if (header == null) {
            return null;
        }
        header.type = BlueFrameType.forNumber(ArgumentChecks.readShort(0, Arrays.copyOfRange(data, 15, 17)));
        return header.type == null ? null : header;
    }

    private static FrameHeader read(byte[] data, int kind) {
        if (data == null || data.length < 17) {
            return null;
        }
        FrameHeader header = new FrameHeader(kind);
        header.version = new String(data, 0, 3);
        header.msgId = ArgumentChecks.readInt(0, Arrays.copyOfRange(data, 3, 7));
        header.qos = ArgumentChecks.readInt(0, Arrays.copyOfRange(data, 7, 11));
        header.timestamp = ArgumentChecks.readInt(0, Arrays.copyOfRange(data, 11, 15));
        return header;
    }

    public byte[] toBytes() {
        int typeNumber = kind == 3 ? ((BlueFrameType) type).getNumber() : ((SocketFrameType) type).getNumber();
        return ArgumentChecks.concat(
                ((String) version).getBytes(),
                ArgumentChecks.intToBytes(msgId),
                ArgumentChecks.intToBytes(qos),
                ArgumentChecks.intToBytes(timestamp),
                ArgumentChecks.shortToBytes(typeNumber));
    }
}
