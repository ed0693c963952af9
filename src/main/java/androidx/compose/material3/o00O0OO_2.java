package androidx.compose.material3;

import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;
import com.zenreno.internal.common.util.ArgumentChecks;
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.wire.BlueFrameType;

import java.util.Arrays;

/**
 * The 17-byte header of a local frame: protocol version (3 bytes), message id, qos, timestamp
 * (4 bytes each) and frame type (2 bytes). Kind 2 is a socket frame, kind 3 a Bluetooth frame.
 */
public final class o00O0OO_2 {
    public final int kind;
    /** Message id. */
    public int o0OoOo0;
    /** Timestamp in seconds. */
    public int ooOO;
    /** Qos (a random per-message value). */
    public int o00O0O;
    /** Frame type: SocketFrameType for kind 2, BlueFrameType for kind 3. */
    public Object o00Oo0;
    /** Protocol version, "1.0" or "L01". */
    public Object o00Ooo;

    public o00O0OO_2(int kind) {
        this.kind = kind;
    }

    /** Reads a socket frame header; null when the data is too short or the type is unknown. */
    public static o00O0OO_2 OooO0Oo(byte[] data) {
        o00O0OO_2 header = read(data, 2);
        if (header == null) {
            return null;
        }
        header.o00Oo0 = SocketFrameType.forNumber(ArgumentChecks.readShort(0, Arrays.copyOfRange(data, 15, 17)));
        return header.o00Oo0 == null ? null : header;
    }

    /** Reads a Bluetooth frame header; null when the data is too short or the type is unknown. */
    public static o00O0OO_2 OooO0o0(byte[] data) {
        o00O0OO_2 header = read(data, 3);
        if (header == null) {
            return null;
        }
        header.o00Oo0 = BlueFrameType.forNumber(ArgumentChecks.readShort(0, Arrays.copyOfRange(data, 15, 17)));
        return header.o00Oo0 == null ? null : header;
    }

    private static o00O0OO_2 read(byte[] data, int kind) {
        if (data == null || data.length < 17) {
            return null;
        }
        o00O0OO_2 header = new o00O0OO_2(kind);
        header.o00Ooo = new String(data, 0, 3);
        header.o0OoOo0 = ArgumentChecks.readInt(0, Arrays.copyOfRange(data, 3, 7));
        header.o00O0O = ArgumentChecks.readInt(0, Arrays.copyOfRange(data, 7, 11));
        header.ooOO = ArgumentChecks.readInt(0, Arrays.copyOfRange(data, 11, 15));
        return header;
    }

    public byte[] toBytes() {
        int type = kind == 3 ? ((BlueFrameType) o00Oo0).getNumber() : ((SocketFrameType) o00Oo0).getNumber();
        return ArgumentChecks.concat(
                ((String) o00Ooo).getBytes(),
                ArgumentChecks.intToBytes(o0OoOo0),
                ArgumentChecks.intToBytes(o00O0O),
                ArgumentChecks.intToBytes(ooOO),
                ArgumentChecks.shortToBytes(type));
    }

    /** The header bytes of a Bluetooth frame; the same layout as toBytes. */
    public byte[] OooO0OO() {
        return toBytes();
    }
}
