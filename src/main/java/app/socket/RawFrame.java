/*
 * Encodes a frame of the type the caller gives as its header alone, with no body or checksum.
 */
package app.socket;

import com.zenreno.internal.common.socket.internal.wire.SocketFrameType;

public final class RawFrame extends MessageFrame {
    public RawFrame(SocketFrameType type, String tag) {
        super(type, tag);
    }

    @Override
    public final byte[] encode() {
        return this.toHeader().toBytes();
    }

}
